// Stand-in for the native half of video.pano.rtc.impl.whiteboard.PanoCoursePageFactory: what the course pages report back.
package video.pano.engine;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the native half of video.pano.rtc.impl.whiteboard.PanoCoursePageFactory: what the course pages report back. */
public final class CoursePageJni {
    public static final List<String> reports = new ArrayList<>();

    public static void onSnapshotComplete(long nativeHandle, String viewId, String path) { reports.add("snapshot " + viewId + " " + path); }
    public static void onUrlChange(long nativeHandle, String viewId, String url) { reports.add("url " + viewId + " " + url); }
}
