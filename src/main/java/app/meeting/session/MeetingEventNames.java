/*
 * Collects the string keys of meeting control events as shared constants, such as camera and
 * microphone status, hangup, host change, member removal and nickname changes.
 */
package app.meeting.session;

public interface MeetingEventNames {

    //相机
    String cameraStatusEvent = "cameraStatus";
    // 麦克风
    String microphoneStatusEvent = "microphoneStatus";
    // 离开
    String hangupEvent = "hangup";
    // 修改成员昵称
    String modifyNickNameEvent = "modifyNickName";
    //更改主持人
    String changeHostEvent   = "changeHost";
    //移除成员
    String removeMemberEvent = "removeMember";
    //清空举手
    String cleanHandEvent    = "cleanHand";

    String memberNickRenamedEvent = "memberNickRenamed";
}
