/*
 * Plays an audio file for a JavaScript callback once the needed permission is granted, using the
 * media player held on the bridge. The path is first resolved through the bridge. The stream for
 * the "path" parameter is opened only to check that the file can be read. Any recording is then
 * stopped and the previous player released before a new one is prepared and started. The "repeats"
 * value is stored on the bridge, where PlaybackCompletionListener reads and decrements it after
 * each play.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.pelronor.Logger;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayPermissionAction implements IPermission {
    public final JSBridge bridge;
    public final String callbackId;
    public final String params;

    public AudioPlayPermissionAction(JSBridge bridge, String callbackId, String params) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.params = params;
    }

    @Override
    public void onPermissionGranted() {
        // When the bridge resolves no path, nothing plays and no callback is sent from this
        // method.
        String playerPath = bridge.getRealPath(callbackId, params);
        if (TextUtils.isEmpty(playerPath)){
            return;
        }
        HashMap<String, String> paramsMap = MDGsonUtil.jsonToMap(params);
        try {
            JSONObject paramsJson = new JSONObject(params);
            //获取播放次数;
            bridge.requestCount = paramsJson.optInt("repeats", 0);
            // 判断音频文件文件路径输入流是否为空
            InputStream inputStream = MDModlueUtil.getPathStream(paramsMap.get("path"), bridge.mContext);
            // A null stream means the "path" entry could not be opened, so the caller gets an
            // error message and no player is created.
            if (inputStream == null) {
                bridge.excuteCallback(callbackId, null, "参数不能为空 ");
            } else {
                try {
                    // The stream is closed at once because it only served as an existence check;
                    // playback reads from playerPath instead.
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 停止音频录制
                bridge.stopRecord(null, null);
                // The earlier player is released before it is replaced, so the bridge never holds
                // two players at once.
                if (bridge.mediaPlayer != null) {
                    bridge.mediaPlayer.release();
                }
                bridge.mediaPlayer = new MediaPlayer();
                //获取文件绝对路径并播放语音
                try {
                    bridge.mediaPlayer.setDataSource(playerPath);
                    bridge.mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.log("", 2, "播放文件出错", 0);
                    // If setting the source or preparing fails, the new player is released and
                    // cleared so the bridge keeps no half-built player, and the error goes to the
                    // callback.
                    bridge.mediaPlayer.release();
                    bridge.mediaPlayer = null;
                    bridge.excuteCallback(callbackId, null, "播放文件出错");
                    return;
                }
                bridge.mediaPlayer.start();
                // From here, each completion is handled by PlaybackCompletionListener, which
                // decides from bridge.requestCount whether to replay or report.
                bridge.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
        } catch (JSONException e) {
            // If params is not valid JSON, the error is only printed and the caller gets no
            // callback.
            e.printStackTrace();
        }
    }
}
