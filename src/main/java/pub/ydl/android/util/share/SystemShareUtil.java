/*
 * Opens the system share sheet for text, images or mail, optionally narrowed to chosen apps.
 * Callers pass a bit mask of FLAG_ constants. A mask of 0 or FLAG_ALL gives a plain chooser. Any
 * other mask goes through getCustomIntentList, which queries matching activities, filters them by
 * package, appends SMS and mail handlers and wraps each as an explicit LabeledIntent that the
 * chooser shows as an initial target.
 */
package pub.ydl.android.util.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打开系统分享页
 */
public class SystemShareUtil {
    /**
     * Each flag is a distinct bit so they can be OR-ed together; FLAG_ALL sets all 31 value bits.
     */
    public static final int FLAG_SMS = 1;//短信
    public static final int FLAG_MAIL = 2;//邮件.
    private static final String TAG = "SystemShareUtil";
    public static final int FLAG_WECHAT = 4;//微信好友或朋友圈
    public static final int FLAG_WECHAT_ONLY_FRIEND = 8;//微信好友
    public static final int FLAG_WEIBO = 16;//微博含微博和腾讯微博
    public static final int FLAG_ALL = 0x7fffffff;

    /**
     * Builds one explicit intent per kept activity. Example: flag 5 (FLAG_WECHAT | FLAG_SMS) keeps
     * only com.tencent.mm entries from the query on the given intent, then appends every smsto
     * handler.
     */
    private static List<Intent> getCustomIntentList(Context context, Intent intent, int flag) {
        //查询指定类型文件能够处理的程序
        Intent newIntent = new Intent(intent);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<ResolveInfo> newResolveInfoList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Filtering is skipped for 0 and for any mask with all 31 low bits set. Otherwise the
            // first matching branch wins: FLAG_WECHAT beats FLAG_WECHAT_ONLY_FRIEND, which beats
            // FLAG_WEIBO. A mask with none of the three drops every queried entry, leaving only
            // the SMS or mail handlers added below.
            if (flag != 0 && (flag & Integer.MAX_VALUE) != Integer.MAX_VALUE) {
                if ((flag & FLAG_WECHAT) == FLAG_WECHAT) {//微信好友或朋友圈
                    if (!"com.tencent.mm".equals(packageName)) {
                        continue;
                    }
                } else if ((flag & FLAG_WECHAT_ONLY_FRIEND) == FLAG_WECHAT_ONLY_FRIEND) {//微信好友
                    // Keeps only the ShareImgUI activity of that package, not every share target
                    // it offers.
                    if (!"com.tencent.mm".equals(packageName) || !"com.tencent.mm.ui.tools.ShareImgUI".equals(resolveInfo.activityInfo.name)) {
                        continue;
                    }
                } else if ((flag & FLAG_WEIBO) != FLAG_WEIBO || !("com.sina.weibo".equals(packageName) || "com.tencent.WBlog".equals(packageName))) {//新浪微博或腾讯微博
                    continue;
                }
            }
            newResolveInfoList.add(resolveInfo);
        }

        PackageManager pm = context.getPackageManager();
        // SMS and mail handlers come from separate SENDTO queries with no de-duplication, so an
        // activity found by two queries appears twice.
        if ((flag & FLAG_SMS) == FLAG_SMS) {//短信
            Intent sms = new Intent(Intent.ACTION_SENDTO);
            sms.setData(Uri.parse("smsto:"));
            List<ResolveInfo> smsList = pm.queryIntentActivities(sms, PackageManager.MATCH_DEFAULT_ONLY);
            newResolveInfoList.addAll(smsList);
        }

        if ((flag & FLAG_MAIL) == FLAG_MAIL) {//邮件
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:"));
            List<ResolveInfo> mailList = pm.queryIntentActivities(email, PackageManager.MATCH_DEFAULT_ONLY);
            newResolveInfoList.addAll(mailList);
        }

        Iterator<ResolveInfo> it = newResolveInfoList.iterator();
        while (it.hasNext()) {
            ResolveInfo res = it.next();
            // Runs after merging, so this package is dropped whichever query returned it.
            if ("com.baidu.netdisk".equals(res.activityInfo.packageName)) {//暂不支持发给网盘
                it.remove();
            }
        }

        List<Intent> targetedShareIntents = new ArrayList<>();
        for (ResolveInfo info : newResolveInfoList) {
            String packageName = info.activityInfo.packageName;
            // Each entry copies newIntent, including extras and flags, under the resolved app's
            // label and icon; the explicit component makes the chooser launch that exact activity.
            LabeledIntent labeledIntent = new LabeledIntent(newIntent, packageName, info.labelRes, info.icon);
            labeledIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
            targetedShareIntents.add(labeledIntent);
        }
        return targetedShareIntents;
    }

    /**
     * Varargs addresses go into EXTRA_EMAIL as a String array, which is empty when none are
     * passed. An empty title falls back to the share_to string.
     */
    public static void share2Mail(Context context, String title, String subject, String content, String... mail) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_EMAIL, mail);
        intent.setData(Uri.parse("mailto:"));

        context.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(title) ? ArmsUtils.getString(context, R.string.share_to) : title));
    }

    /**
     * 分享图片
     */
    public static void shareImage(Context context, File imgFile, int flag) {
        // A null file throws here; a missing one is only logged and nothing opens.
        if (!imgFile.exists()) {
            Log.e(TAG, "shareImage--------" + imgFile.getPath() + "-------文件不存在");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        // A content Uri from the app's FileProvider, readable by the chosen app. A file outside the
        // provider's paths (files, cache, external files) throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", imgFile));
        // Without this grant the receiving app cannot open the content Uri; the LabeledIntents
        // built from this intent copy the flag.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (flag == 0 || flag == Integer.MAX_VALUE) {
            context.startActivity(Intent.createChooser(intent, ArmsUtils.getString(context, R.string.share_to)));
        } else {
            List<Intent> customIntentList = getCustomIntentList(context, intent, flag);
            // The chooser's own intent is empty, so its choices come from EXTRA_INITIAL_INTENTS.
            // Unlike shareText, failures here are not caught.
            Intent share = Intent.createChooser(new Intent(), ArmsUtils.getString(context, R.string.share_to));
            share.putExtra(Intent.EXTRA_INITIAL_INTENTS, customIntentList.toArray(new Parcelable[]{}));
            context.startActivity(share);
        }
    }

    /**
     * 分享文字.
     *
     * @param context
     * @param title   分享标题
     * @param text    分享内容
     * @param flag    要分享到哪个平台,为0或FLAG_ALL时弹出系统列表窗口
     */
    public static void shareText(Context context, String title, String text, int flag) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            // Flags are compared for equality here. FLAG_SMS or FLAG_MAIL alone take the direct
            // branches, while a combined mask such as 3 (SMS | MAIL) goes to the custom list.
            if (flag == 0 || flag == Integer.MAX_VALUE) {
                context.startActivity(Intent.createChooser(intent, ArmsUtils.getString(context, R.string.share_to)));
            } else if (flag == FLAG_SMS) {
                Uri smsToUri = Uri.parse("smsto:");
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                // Only the text travels as sms_body; the title is not used.
                smsIntent.putExtra("sms_body", text);
                context.startActivity(smsIntent);
            } else if (flag == FLAG_MAIL) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setData(Uri.parse("mailto:"));
                Intent mailSendIntent = new Intent(Intent.ACTION_SEND);
                mailSendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                mailSendIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The mailto selector limits resolution to email apps, while the ACTION_SEND
                // intent carries the subject and body.
                mailSendIntent.setSelector(mailIntent);
                context.startActivity(mailSendIntent);
            } else {
                List<Intent> customIntentList = getCustomIntentList(context, intent, flag);
                Intent share = Intent.createChooser(new Intent(), context.getString(R.string.share_to));
                share.putExtra(Intent.EXTRA_INITIAL_INTENTS, customIntentList.toArray(new Parcelable[]{}));
                context.startActivity(share);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info("ctsi", "shareText flag=" + flag + "Exception=" + e.getMessage());
        }
    }

}
