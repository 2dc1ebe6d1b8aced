/*
 * Turns meeting join parameters into one JSON string and opens the meeting screen through an
 * ARouter route, passing that string as the "meetingParams" extra. The two shorter entry points
 * fill in fixed default values and delegate to startMeetingFull. That method nests the arguments
 * under userInfo, meetingOptions, meetingUIOptions, joinMeetingOptions and meetingServerOptions
 * before calling launchWithParams. The deprecated launch also ends in launchWithParams and does
 * not use its Context.
 */
package meeting.launch;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

public class MeetingLauncher {


    /**
     * deprecated
     * Start meeting page
     */
    @Deprecated
    public static void launch(Context context, String paramsJson) {
        // The context argument is ignored; the JSON string is passed on unchanged.
        launchWithParams(paramsJson);
    }

    /**
     * Start meeting page
     */
    public static void launchWithParams(String paramsJson) {
        // Written only when the SDK debug flag is set and the string is non-empty.
        MeetingLog.debug("meetingParams", paramsJson);
        // navigation() is called without a Context, and nothing about the outcome is returned to
        // the caller.
        ARouter.getInstance()
                .build("/meeting/MeetingActivity")
                .withString("meetingParams", paramsJson)
                .navigation();
    }

    /**
     * Join meeting at full parameter
     */
    public static void startMeetingFull(String nid,
                                        String nickname,
                                        String ctoken,
                                        String token,
                                        String memberUrl,
                                        String cid,
                                        String meetPasswd,
                                        long beginTime,
                                        long endTime,
                                        String style,
                                        String language,
                                        boolean shareType,
                                        String openCamera,
                                        String muteMic,
                                        String speakerStatus,
                                        String cameraId,
                                        String micId,
                                        String speakerId,
                                        String windowMaximize,
                                        String isShowNetToast,
                                        String appid,
                                        String domain,
                                        String meetingSDKWSUrl) {
        // Any Throwable from building the JSON or from navigating is caught and only logged in
        // debug mode, so a failed join is silent to the caller.
        try {
            JSONObject userInfo = new JSONObject();
            // org.json's put removes the key when the value is null, so null arguments are left
            // out of the JSON rather than written as null.
            userInfo.put("nid", nid);
            userInfo.put("nickname", nickname);
            userInfo.put("ctoken", ctoken);
            userInfo.put("token", token);
            userInfo.put("memberUrl", memberUrl);


            JSONObject meetingOptions = new JSONObject();
            meetingOptions.put("cid", cid);
            meetingOptions.put("meetPasswd", meetPasswd);
            // Times are stored as JSON numbers, unlike the string flags below.
            meetingOptions.put("beginTime", beginTime);
            meetingOptions.put("endTime", endTime);

            JSONObject meetingUIOptions = new JSONObject();
            meetingUIOptions.put("style", style);
            meetingUIOptions.put("language", language);
            // shareType is a real JSON boolean, while the camera, mic and speaker flags in
            // joinMeetingOptions are strings such as "true".
            meetingUIOptions.put("shareType", shareType);

            JSONObject joinMeetingOptions = new JSONObject();
            joinMeetingOptions.put("openCamera", openCamera);
            joinMeetingOptions.put("muteMic", muteMic);
            joinMeetingOptions.put("speakerStatus", speakerStatus);
            joinMeetingOptions.put("cameraId", cameraId);
            joinMeetingOptions.put("micId", micId);
            joinMeetingOptions.put("speakerId", speakerId);
            joinMeetingOptions.put("windowMaximize", windowMaximize);
            joinMeetingOptions.put("isShowNetToast", isShowNetToast);

            JSONObject meetingServerOptions = new JSONObject();
            meetingServerOptions.put("appid", appid);
            meetingServerOptions.put("domain", domain);
            meetingServerOptions.put("meetingSDKWSUrl", meetingSDKWSUrl);

            // The five groups become nested objects of one top-level object, for example
            // {"userInfo":{"nid":...},"meetingOptions":{"cid":...,"beginTime":...},...}.
            JSONObject params = new JSONObject();
            params.put("userInfo", userInfo);
            params.put("meetingOptions", meetingOptions);
            params.put("meetingUIOptions", meetingUIOptions);
            params.put("meetingServerOptions", meetingServerOptions);
            params.put("joinMeetingOptions", joinMeetingOptions);

            launchWithParams(params.toString());
        } catch (Throwable e) {
            MeetingLog.warnThrowable("MeetingSdk", e);
        }
    }

    /**
     * Join meeting brief parameters
     */
    public static void startMeetingCompact(String nid,
                                           String nickname,
                                           String ctoken,
                                           String token,
                                           String memberUrl,
                                           String cid,
                                           String meetPasswd,
                                           long beginTime,
                                           long endTime,
                                           String style,
                                           String language,
                                           boolean shareType,
                                           String openCamera,
                                           String muteMic,
                                           String speakerStatus,
                                           String appid,
                                           String domain,
                                           String meetingSDKWSUrl) {
        // Device ids cameraId, micId and speakerId become empty strings, and windowMaximize and
        // isShowNetToast become "true".
        startMeetingFull(nid, nickname, ctoken, token, memberUrl, cid, meetPasswd, beginTime, endTime,
                style, language, shareType, openCamera, muteMic, speakerStatus, "",
                "", "", "true", "true",
                appid, domain, meetingSDKWSUrl);
    }

    /**
     * Join meeting default configuration
     */
    public static void startDefaultMeeting(String nid,
                                           String token,
                                           String memberUrl,
                                           String cid,
                                           long beginTime,
                                           long endTime,
                                           String appid,
                                           String domain) {
        // The remaining arguments get fixed values: empty nickname, ctoken, meetPasswd and
        // meetingSDKWSUrl; style "default", language "cn" and shareType true; camera, mic and
        // speaker flags "true"; empty device ids; windowMaximize and isShowNetToast "true".
        startMeetingFull(nid, "", "", token, memberUrl, cid,
                "", beginTime, endTime,
                "default", "cn", true, "true", "true", "true", "",
                "", "", "true", "true", appid, domain, "");
    }
}
