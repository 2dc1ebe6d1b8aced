package com.vallalor.cloudmeeting.base.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.vallalor.cloudmeeting.beauty.ui.EffectActivity;
import com.vallalor.cloudmeeting.meet.component.service.MeetingServiceImp;
import com.vallalor.cloudmeeting.module_meeting_effect.effect.ByteDanceRtcVideoEffectService;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table of the meeting SDK. The classes carry no @Route and ARouter's annotation
 * processor does not run in this build, so the routes that the code navigates to and that a class
 * serves are handed to ARouter here, one group each, right before ARouter.init.
 */
public final class MeetingRoutes {

    private MeetingRoutes() {
    }

    public static void register() {
        // Runs before ARouter.init, which looks its interceptor service up in ARouter's own group
        // (activity routes need it): the groups go straight into ARouter's route tables.
        // ARouter's own group: /arouter/service/autowired, which ARouter.inject uses.
        add(new ARouter$$Group$$arouter());
        add(group("/common_meeting/MeetingService", RouteType.PROVIDER, MeetingServiceImp.class));
        add(group("/meeting_effect/meeting_effect_service", RouteType.PROVIDER, ByteDanceRtcVideoEffectService.class));
        add(group("/effect/PreviewActivity", RouteType.ACTIVITY, EffectActivity.class));
        // ROUTES-TO-ADD: the classes below are registered here once they compile, one line each:
        //   /meeting/MeetingActivity (ACTIVITY, mobile_meeting.ui.MeetingActivity)
        //   /common_meeting/DispatchService (PROVIDER, meet.component.service.DispatchServiceImp)
    }

    private static void add(IRouteGroup group) {
        Map<String, RouteMeta> atlas = new HashMap<>();
        group.loadInto(atlas);
        try {
            LogisticsCenter.addRouteGroupDynamic(atlas.values().iterator().next().getGroup(), group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
