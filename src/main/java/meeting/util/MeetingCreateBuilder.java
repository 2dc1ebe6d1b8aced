/*
 * Turns the caller's MeetingCreateParams plus the logged-in session user into a ReqMeetingCreate.
 * A missing name is replaced by the held_meeting string formatted with the user name. A hasPasswd
 * of 0 yields an empty password, and any other value yields a six-digit string from
 * RandomDigitsGenerator. The meeting type is fixed at 1 and the agenda is empty. Mute and
 * allowMute are copied into a fresh MeetingCreateProperty, the current user's nid becomes both
 * creator and host, and the waiting-room flag is written last. UserSession.getUserInfo() and
 * meetingCreateParams.getProperty() are dereferenced without checks, so both must be non-null.
 */
package meeting.util;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.api.metting.MeetingCreateParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingCreateMembers;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingCreateProperty;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

import app.session.UserSession;

/**
 * 会议创建请求构建器类
 * 用于构建会议创建请求对象，提供静态方法用于生成完整的会议创建请求
 */
public class MeetingCreateBuilder {

    /**
     * 构建会议创建请求对象
     * 
     * @param meetingCreateParams 会议创建参数对象，包含创建会议所需的各项参数
     * @return 构建完成的会议创建请求对象
     */
    public static ReqMeetingCreate buildMeetingCreateRequest(MeetingCreateParams meetingCreateParams) {
        // 获取用户信息
        final RepUserInfo.UserInfo userInfo = UserSession.getUserInfo();
        userInfo.getNid();
        // 创建会议请求对象
        ReqMeetingCreate reqMeetingCreate = new ReqMeetingCreate();
        // 设置会议名称，如果未提供则使用默认名称
        reqMeetingCreate.setName(meetingCreateParams.getName() != null ? meetingCreateParams.getName() :
                String.format(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.held_meeting),UserSession.getUserName()));
        // 设置会议密码，如果不需要密码则为空字符串，否则生成随机数字密码
        reqMeetingCreate.setMeetPasswd(meetingCreateParams.getHasPasswd() == 0 ? "" : RandomDigitsGenerator.generateRandomDigits(6));
        // 设置会议创建者ID
        reqMeetingCreate.setCreator(userInfo.getNid());
        // 设置会议类型
        reqMeetingCreate.setMtType(1);
        // 设置会议开始时间
        reqMeetingCreate.setBeginTime(meetingCreateParams.getBeginTime());
        // 设置会议时长
        reqMeetingCreate.setDuration(meetingCreateParams.getDuration());
        // 设置会议议程为空
        reqMeetingCreate.setAgenda("");
        
        // 配置会议属性
        MeetingCreateProperty meetingCreateProperty = new MeetingCreateProperty();
        // 设置静音状态
        meetingCreateProperty.setMute(meetingCreateParams.getProperty().getMute());
        // 设置是否允许静音
        meetingCreateProperty.setAllowMute(meetingCreateParams.getProperty().getAllowMute());
        // The property is attached here because the waiting-room flag is later set through
        // getProperty(). getProperty() must be non-null.
        reqMeetingCreate.setProperty(meetingCreateProperty);
        
        // 配置会议成员信息
        MeetingCreateMembers members = new MeetingCreateMembers();
        // 设置主持人为当前用户
        members.setHost(userInfo.getNid());
        
        // 初始化受邀人列表（当前为空）
        ArrayList<String> invitees = new ArrayList<>();
        ArrayList<String> nids = new ArrayList<>();
        // The invitee list is always empty, so the request names only the host as a member.
        members.setInvitees(invitees);
        reqMeetingCreate.setMembers(members);

        // The flag is copied unchanged from the params, with no default substituted when the
        // caller leaves it unset.
        reqMeetingCreate.getProperty().setWaitingroomEnabled(meetingCreateParams.getWaitingroomEnabled());
        // 返回构建完成的会议创建请求对象
        return reqMeetingCreate;
    }
}
