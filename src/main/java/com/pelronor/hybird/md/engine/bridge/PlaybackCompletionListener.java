/*
 * Decides what happens each time the bridge's player finishes, using the repeat count stored on
 * the bridge. It reports completion, switches the player to looping, or plays again and decrements
 * the count.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.media.MediaPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayPermissionAction owner;

    public PlaybackCompletionListener(AudioPlayPermissionAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Counts 0 and 1 both end playback with status true. For any other count, the player
            // restarts and the count drops by one. For example, repeats 3 plays three times: the
            // count goes 3 to 2, then 2 to 1, and the third completion sends the callback.
            if (owner.bridge.requestCount == 0) {
                // 语音播放完毕后执行回调函数,告诉前端已播放完毕
                jsonObject.put("status", true);
                owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
            } else if (owner.bridge.requestCount == -1) {
                // A count of -1 only sets looping; no callback is sent and start is not called
                // here.
                owner.bridge.mediaPlayer.setLooping(true);
            } else if (owner.bridge.requestCount == 1) {
                // 语音播放完毕后执行回调函数,告诉前端已播放完毕
                jsonObject.put("status", true);
                owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
            } else {
                owner.bridge.mediaPlayer.start();
                owner.bridge.requestCount--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
