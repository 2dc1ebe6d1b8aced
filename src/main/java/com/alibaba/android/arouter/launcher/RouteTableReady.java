package com.alibaba.android.arouter.launcher;

/**
 * ARouter looks its interceptor service up (at /arouter/service/interceptor) once, at the end of
 * init, and every activity navigation goes through it. When the route table is handed to ARouter
 * after init (MeetingRoutes), that lookup is made again here, in ARouter's package.
 */
public final class RouteTableReady {

    private RouteTableReady() {
    }

    public static void afterRoutesAdded() {
        _ARouter.afterInit();
    }
}
