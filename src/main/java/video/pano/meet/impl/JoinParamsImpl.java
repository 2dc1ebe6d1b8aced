/*
 * Holds the parameters for joining a meeting: token, meeting id and data, user id, name and data,
 * service flags, an audio subscription flag and an attendee id. Getters are public but setters are
 * package-private, so only code in this package can fill it in.
 */
package video.pano.meet.impl;

public class JoinParamsImpl {

    /**
     * String fields start empty rather than null, and userId starts at 0.
     */
    private String appToken = "";
    private String meetingId = "";
    private String meetingData = "";
    private long userId = 0;
    private int serviceFlags = 0;
    private String userName = "";
    private String userData = "";
    /**
     * True by default, so all audio is subscribed unless the setter changes it.
     */
    private boolean subscribeAudioAll = true;
    /**
     * Starts at -1 until setAttendeeID stores another id.
     */
    private int attendeeId = -1;

    public String getAppToken() {
        return appToken;
    }

    public String getMeetingID() {
        return meetingId;
    }

    public String getMeetingData() {
        return meetingData;
    }

    public long getUserID() {
        return userId;
    }

    public int getServiceFlags() {
        return serviceFlags;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserData() { return userData; }
    public boolean getSubscribeAudioAll() { return subscribeAudioAll; }
    public int getAttendeeID() { return attendeeId; }

    /**
     * Package-private setters store values as given, so a null argument replaces the empty-string
     * default.
     */
    void setAppToken(String token) {
        this.appToken = token;
    }

    void setMeetingID(String meeting_id) {
        meetingId = meeting_id;
    }

    void setMeetingData(String data) {
        meetingData = data;
    }

    void setUserID(long user_id) {
        userId = user_id;
    }

    void setServiceFlags(int serviceFlags) {
        this.serviceFlags = serviceFlags;
    }
    void setUserName(String user_name) {
        userName = user_name;
    }

    void setUserData(String data) { userData = data; }
    void setSubscribeAudioAll(boolean subscribeAudioAll) { this.subscribeAudioAll = subscribeAudioAll; }
    void setAttendeeID(int id) { this.attendeeId = id; }
}
