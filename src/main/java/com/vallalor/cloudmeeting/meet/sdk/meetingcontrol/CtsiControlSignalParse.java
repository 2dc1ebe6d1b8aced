/*
 * Converts meeting-control JSON into model objects, and builds small JSON payloads for permission
 * changes and id lists. Every method is static and keeps no state. The parsers read required keys
 * with get*, so a missing or mistyped key throws JSONException. Each JSON parser catches
 * JSONException and IllegalArgumentException, logs to both Log and CtsiLogging, and returns a
 * fallback instead of throwing. The fallback is null for the config, member and annotation
 * parsers, Stop for the record status, an empty array for user ids, and whatever was collected so
 * far for the list parsers.
 */
package com.vallalor.cloudmeeting.meet.sdk.meetingcontrol;

import android.util.Log;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiLogging;
import com.vallalor.cloudmeeting.meet.sdk.EnumsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtsiControlSignalParse {
    /**
     * Log tag used by every message in this class.
     */
    private static final String TAG = "CtsiControlSignalParse";

    /**
     * genPermissionJson maps JoinBeforeHost, OpenMic, CloseMic and WaitingEnable straight to
     * boolean keys. For the other constants the key comes from the flag's class, and the type only
     * serves to tell Invite from Share.
     */
    public enum OperateType
    {
        Share,
        Chat,
        JoinBeforeHost,
        OpenMic,
        CloseMic,
        Invite,
        Join,
        WaitingEnable,
    }

    /**
     * Every required key is read before the config object is created. A missing key, a wrong type
     * or an IllegalArgumentException therefore returns null rather than a half-filled config.
     */
    public static CtsiMeetingConfig parseMeetingConfig(String json)
    {
        CtsiMeetingConfig meetingConfig = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String sharePermission = jsonObject.getString("SharePermission");
            String chatPermission = jsonObject.getString("ChatPermission");
            boolean allowJoinBeforeHost = jsonObject.getBoolean("AllowJoinBeforeModerator");
            boolean openMicBySelf = jsonObject.getBoolean("OpenMicBySelf");
            boolean closeMicWhenJoin = jsonObject.getBoolean("CloseMicWhenJoin");

            String invitePermission = jsonObject.getString("InvitePermission");
            String videoQuality = jsonObject.getString("VideoQuality");
            boolean openSpeakerBySelf = jsonObject.getBoolean("OpenSpeakerBySelf");
            boolean openSpeakerWhenJoin = jsonObject.getBoolean("OpenSpeakerWhenJoin");
            String allowJoinPermission = jsonObject.getString("AllowJoinPermission");

            boolean waitingRoomEnable = jsonObject.getInt("WaitingRoomEnable") != 0;
            int meetingMode = jsonObject.getInt("MeetingMode");

            // Optional keys: optInt gives 0 when ExtendedFinish is absent, and optJSONObject gives
            // null when CreatorInfo is absent or not an object. That null is still passed to
            // CreatorInfo.fromValue.
            int extendedFinish = jsonObject.optInt("ExtendedFinish");
            JSONObject creatorInfoJSON = jsonObject.optJSONObject("CreatorInfo");
            meetingConfig = new CtsiMeetingConfig();
            meetingConfig.sharePermission = CtsiMeetingConfig.OperatePermission.fromValue(sharePermission);
            meetingConfig.chatPermission = CtsiMeetingConfig.ChatPermission.fromValue(chatPermission);
            meetingConfig.closeMicWhenJoin = closeMicWhenJoin;
            meetingConfig.openMicBySelf = openMicBySelf;
            meetingConfig.allowJoinBeforeHost = allowJoinBeforeHost;

            meetingConfig.openSpeakerBySelf = openSpeakerBySelf;
            meetingConfig.openSpeakerWhenJoin = openSpeakerWhenJoin;
            meetingConfig.waitingRoomEnable = waitingRoomEnable;
            meetingConfig.MeetingMode = meetingMode;
            meetingConfig.ExtendedFinish = extendedFinish;
            meetingConfig.invitePermission = CtsiMeetingConfig.OperatePermission.fromValue(invitePermission);
            meetingConfig.allowJoinPermission = CtsiMeetingConfig.AllowJoinPermission.fromValue(allowJoinPermission);


            // Maps the four known qualities one to one onto profiles. Any other constant falls to
            // HD720P, the same result as Quality720p.
            CtsiMeetingConfig.VideoQuality quality = CtsiMeetingConfig.VideoQuality.fromValue(videoQuality);
            CtsiConstants.VideoProfileType videoProfileType;
            switch (quality) {
                case Quality480p:
                    videoProfileType = CtsiConstants.VideoProfileType.SD480P;
                    break;
                case Quality720p:
                    videoProfileType = CtsiConstants.VideoProfileType.HD720P;
                    break;
                case Quality1080p:
                    videoProfileType = CtsiConstants.VideoProfileType.HD1080P;
                    break;
                case Quality4k:
                    videoProfileType = CtsiConstants.VideoProfileType.HD4K;
                    break;
                default:
                    videoProfileType = CtsiConstants.VideoProfileType.HD720P;
                    break;
            }

            meetingConfig.videoQuality = videoProfileType;

            meetingConfig.creatorInfo = CtsiMeetingConfig.CreatorInfo.fromValue(creatorInfoJSON);
        }
        catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "getMeetingConfig JSON parsing error: " + ex.getMessage() );
            CtsiLogging.d(TAG, "getMeetingConfig JSON parsing error: " + ex.getMessage() );
            return null;
        }

        return meetingConfig;
    }

    /**
     * Builds a one-key JSON object for a permission change. Example: (OpenMic, any flag, true)
     * gives {"OpenMicBySelf":true}, while (Share, an OperatePermission flag, any status) writes
     * flag.getValue() under SharePermission. The result is an empty string when no key fits, which
     * includes a null flag on the second path, because instanceof is false for null.
     */
    public static String genPermissionJson(OperateType type, EnumsUtil.IStringEnum flag, boolean status)
    {
        String permission = "";
        JSONObject jsonObject = new JSONObject();
        switch (type)
        {
            case JoinBeforeHost:
                permission = "AllowJoinBeforeModerator";
                break;
            case OpenMic:
                permission = "OpenMicBySelf";
                break;
            case CloseMic:
                permission = "CloseMicWhenJoin";
                break;
            case WaitingEnable:
                permission = "WaitingRoomEnable";
                break;
        }

        // Boolean path, where flag is ignored. On a JSON error this branch returns null, whereas
        // the flag branch returns an empty string.
        if(permission.length() > 0){
            try{
                jsonObject.put(permission, status);
            }
            catch (JSONException ex) {
                Log.e(TAG, "genPermissionJson JSON error: " + permission + "," + ex.getMessage() );
                CtsiLogging.d(TAG, "genPermissionJson JSON parsing error: " + permission + "," + ex.getMessage() );
                return null;
            }

            return jsonObject.toString();
        }
        else
        {
            // The key is chosen by the flag's runtime class. ChatPermission and
            // AllowJoinPermission flags set their key whatever the type. An OperatePermission flag
            // needs Invite or Share, otherwise the key stays empty.
            if (flag instanceof CtsiMeetingConfig.OperatePermission)
            {
                if (type == OperateType.Invite)
                {
                    permission = "InvitePermission";
                }
                else if (type == OperateType.Share)
                {
                    permission = "SharePermission";
                }
            }
            else if (flag instanceof  CtsiMeetingConfig.ChatPermission)
            {
                permission = "ChatPermission";
            }
            else if (flag instanceof  CtsiMeetingConfig.AllowJoinPermission)
            {
                permission = "AllowJoinPermission";
            }

            if (permission.length() == 0)
            {
                return "";
            }

            try {
                jsonObject.put(permission, flag.getValue());
                return jsonObject.toString();

            } catch (JSONException ex) {
                Log.e(TAG, "genPermissionJson JSON error: " + permission + "," + ex.getMessage() );
                CtsiLogging.d(TAG, "genPermissionJson JSON parsing error: " + permission + "," + ex.getMessage() );
                return "";
            }
        }
    }


    /**
     * Returns members in array order. If element i fails, for example through a missing key or a
     * non-numeric Id, parsing stops there but elements 0 to i-1 are kept, so the caller gets a
     * shorter list rather than an error.
     */
    public static List<CtsiMember> parseMembers(String json)
    {
        List<CtsiMember> members = new ArrayList<CtsiMember>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() == 0) {
                return members;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject;

                jsonObject = jsonArray.getJSONObject(i);
                CtsiMember member = new CtsiMember();

                // An empty Id becomes 0. A non-numeric Id makes Long.parseLong throw
                // NumberFormatException, a subclass of IllegalArgumentException, which the catch
                // handles. Example: "" gives userId 0 and "42" gives 42.
                String temp = jsonObject.getString("Id");
                if(temp.length() == 0)
                {
                    temp = "0";
                }

                member.userId = Long.parseLong(temp);

                member.name = jsonObject.getString("Name");

                String data = jsonObject.getString("Status");
                member.status = CtsiMember.MemberStatus.fromValue(data);

                member.microphone = CtsiMember.MediaStatus.fromValue(jsonObject.getString("Microphone"));
                member.camera = CtsiMember.MediaStatus.fromValue(jsonObject.getString("Camera"));
                member.speaker = CtsiMember.MediaStatus.fromValue(jsonObject.getString("Speaker"));
                member.handsUp = jsonObject.getBoolean("HandsUp");
                member.role = CtsiMember.Role.fromValue(jsonObject.getString("Role"));
                member.joinTime = jsonObject.getLong("JoinTime");

                // The remaining keys are all required as well; a member lacking, say, OuName stops
                // the loop at that element.
                member.isAnonymous = jsonObject.getBoolean("IsAnonymous");
                member.platform = jsonObject.getString("Platform");
                member.oid = jsonObject.getInt("OId");
                member.ouId = jsonObject.getInt("OuId");
                member.ouPath = jsonObject.getString("OuPath");
                member.version = jsonObject.getString("Version");
                member.memberType = jsonObject.getInt("MemberType");
                member.oName = jsonObject.getString("OName");
                member.ouName = jsonObject.getString("OuName");

                members.add(member);
            }
        }
        catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "parseMembers JSON parsing error: " + ex.getMessage() );
            CtsiLogging.d(TAG, "parseMembers JSON parsing error: " + ex.getMessage() );
        }

        return members;
    }

    /**
     * Same field mapping as one element of parseMembers, but any failure returns null instead of a
     * partly filled member.
     */
    public static CtsiMember parseMember(String json)
    {
        CtsiMember member = null;

        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(json);
            member = new CtsiMember();

            String temp = jsonObject.getString("Id");
            if(temp.length() == 0)
            {
                temp = "0";
            }
            member.userId = Long.parseLong(temp);

            member.name = jsonObject.getString("Name");
            member.status = CtsiMember.MemberStatus.fromValue(jsonObject.getString("Status"));
            member.microphone = CtsiMember.MediaStatus.fromValue(jsonObject.getString("Microphone"));
            member.camera = CtsiMember.MediaStatus.fromValue(jsonObject.getString("Camera"));
            member.speaker = CtsiMember.MediaStatus.fromValue(jsonObject.getString("Speaker"));
            member.handsUp = jsonObject.getBoolean("HandsUp");
            member.role = CtsiMember.Role.fromValue(jsonObject.getString("Role"));
            member.joinTime = jsonObject.getLong("JoinTime");

            member.isAnonymous = jsonObject.getBoolean("IsAnonymous");
            member.platform = jsonObject.getString("Platform");
            member.oid = jsonObject.getInt("OId");
            member.ouId = jsonObject.getInt("OuId");
            member.ouPath = jsonObject.getString("OuPath");
            member.version = jsonObject.getString("Version");
            member.memberType = jsonObject.getInt("MemberType");
            member.oName = jsonObject.getString("OName");
            member.ouName = jsonObject.getString("OuName");
        }
        catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "parseMember JSON parsing error: " + ex.getMessage());
            CtsiLogging.d(TAG, "parseMember JSON parsing error: " + ex.getMessage());
            return null;
        }

        return member;
    }

    /**
     * Scans the list and returns handsUp from the first member whose userId matches. It returns
     * false when the list is null or no member matches, so an absent user reads the same as one
     * whose hand is down.
     */
    public static boolean isHandsUp(long userId, List<CtsiMember> userList)
    {
        boolean handsUp = false;
        if(userList == null)
        {
            return handsUp;
        }

        for(CtsiMember member : userList)
        {
            if(member.userId == userId)
            {
                handsUp = member.handsUp;
                break;
            }
        }

        return handsUp;
    }

    /**
     * Example: "[101,202]" gives {101, 202} and "[]" gives a zero-length array. If any element
     * fails, the partly filled array is discarded and a new empty one is returned.
     */
    public static long[] parseUserListResult(String json) {
        long[] users = new long[]{};

        try {
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();

            Log.d(TAG, "parseUserListResult: " + length);

            if (length == 0) {
                return users;
            }

            users = new long[length];
            for (int i = 0; i < length; i++) {
                users[i] = jsonArray.getLong(i);
            }
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "parseUserListResult JSON parsing error: " + ex.getMessage());
            CtsiLogging.d(TAG, "parseUserListResult JSON parsing error: " + ex.getMessage());
            return new long[]{};
        }

        return users;
    }

    /**
     * Writes the ids in order into a JSON array string; for example {5, 7} gives "[5,7]" and an
     * empty array gives "[]".
     */
    public static String genMembersJson(long[] inMembersIds)
    {
        JSONArray members = new JSONArray();

        for(long id : inMembersIds)
        {
            members.put(id);
        }

        return members.toString();
    }

    /**
     * Produces the same output as genMembersJson for the same input.
     */
    public static String parseNidsJson(long[] nids)
    {
        JSONArray members = new JSONArray();

        for(long id : nids)
        {
            members.put(id);
        }

        return members.toString();
    }


    /**
     * Both keys are required, and if either is missing or not a boolean the result is null.
     */
    public static CtsiMeetingConfig.ShareAnnotationConfig parseShareAnnotationConfig(String json)
    {
        CtsiMeetingConfig.ShareAnnotationConfig config = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean allowAnnotation = jsonObject.getBoolean("AllowAnnotation");
            boolean showAnnotationName = jsonObject.getBoolean("ShowAnnotationName");
            config = new CtsiMeetingConfig.ShareAnnotationConfig(allowAnnotation, showAnnotationName);
        }
        catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "parseShareAnnotationConfig JSON parsing error: " + ex.getMessage() );
            CtsiLogging.d(TAG, "parseShareAnnotationConfig JSON parsing error: " + ex.getMessage() );
        }

        return config;
    }
    /**
     * Starts from Stop, so a parse failure or a missing Status key yields Stop. Otherwise the
     * result is whatever getByType returns for the string.
     */
    public static CtsiConstants.RecordStatusType parseRecordStatusType(String json) {
        CtsiConstants.RecordStatusType status = CtsiConstants.RecordStatusType.Stop;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String temp = jsonObject.getString("Status");
            status = CtsiConstants.RecordStatusType.getByType(temp);
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "parseRecordStatusType JSON parsing error: " + ex.getMessage() );
            CtsiLogging.d(TAG, "parseRecordStatusType JSON parsing error: " + ex.getMessage() );
        }

        return status;
    }


    /**
     * As in parseMembers, a failure at element i keeps the strings read before it.
     */
    public static List<String> parseStringArray(String json)
    {
        List<String> names = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() == 0) {
                return names;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                names.add(jsonArray.getString(i));
            }
        }
        catch (JSONException | IllegalArgumentException ex) {
            Log.e(TAG, "parseStringArray JSON parsing error: " + ex.getMessage() );
            CtsiLogging.d(TAG, "parseStringArray JSON parsing error: " + ex.getMessage() );
        }

        return names;
    }
}
