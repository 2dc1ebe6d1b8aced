/*
 * Shares meeting invitations and web pages to a WeChat chat through the static wxApi handle, and
 * falls back to the system text share while that handle is null. initWxApi must run first with a
 * non-empty app id for either share method to use WeChat. Both WeChat paths build a webpage
 * message, attach the logo thumbnail from loadThumbnail and send it to a single chat session.
 */
package app.meeting.layout2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.session.UserSession;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.utils.MeetingNumberUtil;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pub.ydl.android.java.TextUtil;
import pub.ydl.android.util.DateUtil;
import pub.ydl.android.util.SPUtil;
import pub.ydl.android.util.share.SystemShareUtil;

/**
 * 描述：微信分享
 */
public class WeChatShare {

    /**
     * Shared by every share call; stays null until initWxApi receives a non-empty app id.
     */
    private static IWXAPI wxApi;
    /**
     * 分享会议
     */
    public static void shareMeeting(Context context, RepMeetingInfo.DataBean bean) {
        // The inviter name falls back in order: the bean's inviter, then the logged-in user's
        // name, then the stored "no_login_nickname" value.
        String inviterName = bean.getInviter();
        if (TextUtil.isEmpty(inviterName)) {
            inviterName = UserSession.getUserName();
        }
        if (TextUtil.isEmpty(inviterName)) {
            inviterName = (String) SPUtil.get("no_login_nickname", "");
        }
        if (wxApi != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = bean.getShareWechat().getContent();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // The title combines the inviter with the share title; the description puts the
            // formatted meeting number and the begin time on separate lines.
            msg.title = context.getString(R.string.meet_share_wechat_title, inviterName, bean.getShareWechat().getTitle());
            String timeStr = context.getString(R.string.meet_share_wechat_time, DateUtil.format(bean.getBeginTime(), "yyyy.MM.dd HH:mm"));
            msg.description = context.getString(R.string.meet_share_wechat_num, MeetingNumberUtil.formatMeetingNum(bean.getCid())) + "\n" + timeStr;
            msg.thumbData = loadThumbnail(context);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else {
            // Without WeChat only the share link is sent; inviter, title and time are left out.
            SystemShareUtil.shareText(context, "", bean.getShareWechat().getContent(), 8);
        }
    }

    /**
     * 初始化分享所需
     */
    public static void initWxApi(Context context, String appId) {
        // An empty app id leaves wxApi as it was, so shares keep using the system fallback unless
        // an earlier call set it.
        if (!TextUtil.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
            wxApi.registerApp(appId);

            // Registers the app again each time WeChat broadcasts its refresh action.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxApi.registerApp(appId);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    /**
     * 分享网页
     */
    public static void shareWebpage(Context context, String title, String shareUrl) {
        if (wxApi != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.thumbData = loadThumbnail(context);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else {
            // Title and URL are concatenated directly, with no space or newline between them.
            SystemShareUtil.shareText(context, "", title + shareUrl, 8);
        }
    }

    /**
     * Reads the bundled logo image into bytes; on an IOException it returns whatever was written
     * so far, which may be an empty array.
     */
    private static byte[] loadThumbnail(Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (InputStream iStream = context.getAssets().open("ctares/images/topIcon/topIcon-logo.png")) {
            byte[] buffer = new byte[iStream.available()];
            iStream.read(buffer);
            baos.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }
}
