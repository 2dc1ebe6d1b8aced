/*
 * Shares text to a chat session through the Tencent open SDK once init has stored an API object in
 * a static field. Before that, shareText falls back to SystemShareUtil restricted to
 * FLAG_WECHAT_ONLY_FRIEND. init must run first for the SDK path, and it ignores an empty app id.
 */
package pub.ydl.android.util.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.ydl.android.java.TextUtil;

@Deprecated
public class WechatShareUtil {
    private static IWXAPI mWXAPI;

    public static void init(final Context context, final String appId) {
        if (TextUtil.isEmpty(appId)) {
            return;
        }
        if (!TextUtil.isEmpty(appId)) {
            mWXAPI = WXAPIFactory.createWXAPI(context, appId, true);
            mWXAPI.registerApp(appId);
            // Re-registers the app id whenever the refresh broadcast arrives; each init call adds
            // another receiver on the given context.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mWXAPI.registerApp(appId);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    public static void shareText(Context context, String content) {
        if (mWXAPI != null) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = content;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = content;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneSession sends to a single chat rather than the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            mWXAPI.sendReq(req);
        } else {
            SystemShareUtil.shareText(context, "", content, SystemShareUtil.FLAG_WECHAT_ONLY_FRIEND);
        }
    }
}
