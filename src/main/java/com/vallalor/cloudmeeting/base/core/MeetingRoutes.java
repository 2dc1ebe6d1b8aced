package com.vallalor.cloudmeeting.base.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTableReady;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.vallalor.cloudmeeting.beauty.ui.EffectActivity;
import com.vallalor.cloudmeeting.meet.component.service.DispatchServiceImp;
import com.vallalor.cloudmeeting.meet.component.service.MeetingServiceImp;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;
import com.vallalor.cloudmeeting.module_meeting_effect.effect.ByteDanceRtcVideoEffectService;
import com.vallalor.cloudmeeting.setting.SdkSettingActivity;

import java.util.Map;

/**
 * The route table of the meeting SDK. The classes carry no @Route and ARouter's annotation
 * processor does not run in this build, so the routes that the code navigates to and that a class
 * serves are handed to ARouter here, one group each, right after ARouter.init.
 */
public final class MeetingRoutes {

    private MeetingRoutes() {
    }

    public static void register() {
        ARouter router = ARouter.getInstance();
        // ARouter's own group: its autowired (ARouter.inject) and interceptor services.
        router.addRouteGroup(new ARouter$$Group$$arouter());
        router.addRouteGroup(group("/meeting/MeetingActivity", RouteType.ACTIVITY, MeetingActivity.class));
        router.addRouteGroup(group("/common_meeting/MeetingService", RouteType.PROVIDER, MeetingServiceImp.class));
        router.addRouteGroup(group("/common_meeting/DispatchService", RouteType.PROVIDER, DispatchServiceImp.class));
        router.addRouteGroup(group("/meeting_effect/meeting_effect_service", RouteType.PROVIDER, ByteDanceRtcVideoEffectService.class));
        router.addRouteGroup(group("/effect/PreviewActivity", RouteType.ACTIVITY, EffectActivity.class));
        // the more menu's settings entry: the SDK's own settings screen, which refreshes the running meeting as it closes
        router.addRouteGroup(group("/main/SettingActivity", RouteType.ACTIVITY, SdkSettingActivity.class));
        RouteTableReady.afterRoutesAdded();
    }

    /** One route; ARouter takes the group name from the path's first segment. */
    static IRouteGroup group(String path, RouteType type, Class<?> destination) {
        String name = path.substring(1, path.indexOf('/', 1));
        return new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put(path, RouteMeta.build(type, destination, path, name, null, -1, Integer.MIN_VALUE));
            }
        };
    }
}
