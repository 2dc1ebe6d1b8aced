/*
 * Holds the parameters handed to the meeting screen as seven string-keyed maps, one per concern:
 * user identity, meeting identity, join media options, media server, UI locale, Rooms device and
 * proxy. Gson writes each map under the key given in its SerializedName annotation, so renaming a
 * field leaves the JSON unchanged, while changing an annotation value changes what the receiving
 * side reads. MeetingJoiner creates one instance per join, fills the maps through the setters and
 * serializes it to a single JSON string.
 */
package meeting.util;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class JoinParams {
    //用户信息
    @SerializedName("userInfo")
    private Map<String, Object> userInfo;
    //会议的id、密码等
    @SerializedName("meetingOptions")
    private Map<String, Object> meetingOptions;

    // UI参数，包括语言等
    @SerializedName("meetingUIOptions")
    private Map<String, Object> meetingUIOptions;
    //摄像头、麦克风、扬声器等入会选项
    @SerializedName("joinMeetingOptions")
    private Map<String, Object> joinMeetingOptions;
    /**
     * Filled by MeetingJoiner with the domain, appid and meetingSDKWSUrl entries taken from the
     * join response.
     */
    @SerializedName("meetingServerOptions")
    private Map<String, Object> meetingServerOptions;

    // Rooms设备参数
    @SerializedName("meetingRoomsOptions")
    private Map<String, Object> meetingRoomsOptions;
    // 代理设置
    @SerializedName("meetingProxyOptions")
    private Map<String, Object> meetingProxyOptions;

    public Map<String, Object> getJoinMeetingOptions() {
        return joinMeetingOptions;
    }

    public void setJoinMeetingOptions(Map<String, Object> joinMeetingOptions) {
        this.joinMeetingOptions = joinMeetingOptions;
    }

    public Map<String, Object> getMeetingOptions() {
        return meetingOptions;
    }

    public void setMeetingOptions(Map<String, Object> meetingOptions) {
        this.meetingOptions = meetingOptions;
    }

    public Map<String, Object> getMeetingRoomsOptions() {
        return meetingRoomsOptions;
    }

    /**
     * The proxy map has a setter but no getter, so its contents are read only when Gson serializes
     * the field.
     */
    public void setMeetingProxyOptions(Map<String, Object> meetingProxyOptions) {
        this.meetingProxyOptions = meetingProxyOptions;
    }


    public Map<String, Object> getMeetingServerOptions() {
        return meetingServerOptions;
    }

    public void setMeetingRoomsOptions(Map<String, Object> meetingRoomsOptions) {
        this.meetingRoomsOptions = meetingRoomsOptions;
    }

    public Map<String, Object> getMeetingUIOptions() {
        return meetingUIOptions;
    }

    public void setMeetingServerOptions(Map<String, Object> meetingServerOptions) {
        this.meetingServerOptions = meetingServerOptions;
    }

    public Map<String, Object> getUserInfo() {
        return userInfo;
    }

    public void setMeetingUIOptions(Map<String, Object> meetingUIOptions) {
        this.meetingUIOptions = meetingUIOptions;
    }

    public void setUserInfo(Map<String, Object> userInfo) {
        this.userInfo = userInfo;
    }
}
