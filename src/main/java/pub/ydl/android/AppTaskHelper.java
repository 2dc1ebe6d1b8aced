/*
 * Reads and raises this app's task through ActivityManager, always working on the first entry
 * returned by getAppTasks.
 */
package pub.ydl.android;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

import pub.ydl.android.util.service.SystemServiceUtil;

public class AppTaskHelper {
    public static ComponentName getTaskBase(Context activity) {
        ActivityManager am = SystemServiceUtil.getActivityManager();
        if (am.getAppTasks().size() > 0) {
            return am.getAppTasks().get(0).getTaskInfo().baseActivity;
        }
        return null;
    }

    /**
     * Assumes at least one app task exists, since get(0) throws otherwise; moveToFront checks for
     * that before calling. Android Q and later expose taskId, while older versions expose the id
     * field.
     */
    private static int getTaskId(Context activity) {
        ActivityManager am = SystemServiceUtil.getActivityManager();
        int taskId;
        int sdkInt = Build.VERSION.SDK_INT;
        ActivityManager.RecentTaskInfo taskInfo = am.getAppTasks().get(0).getTaskInfo();

        if (sdkInt >= Build.VERSION_CODES.Q) {
            taskId = taskInfo.taskId;
        } else {
            taskId = taskInfo.id;
        }
        return taskId;
    }

    public static ComponentName getTaskTop(Context activity) {
        ActivityManager am = SystemServiceUtil.getActivityManager();
        if (am.getAppTasks().size() == 0)
            return null;
        ComponentName topActivity = am.getAppTasks().get(0).getTaskInfo().topActivity;
        // When the task info has no top activity, falls back to up to five running tasks and
        // returns the first top activity from this package, or null.
        if (topActivity == null) {
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(5);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                if (runningTaskInfo.topActivity != null && activity.getPackageName().equals(runningTaskInfo.topActivity.getPackageName())) {
                    return runningTaskInfo.topActivity;
                }
            }
        }
        return topActivity;
    }

    public static void moveToFront(Context activity) {
        ActivityManager am = SystemServiceUtil.getActivityManager();
        if (am.getAppTasks().isEmpty())
            return;
        // MOVE_TASK_WITH_HOME also places the home screen behind the task, so backing out of it
        // returns to home.
        am.moveTaskToFront(getTaskId(activity), ActivityManager.MOVE_TASK_WITH_HOME);
    }

    public static void moveToFrontV21(Context activity) {
        ActivityManager am = SystemServiceUtil.getActivityManager();
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        if (appTasks.size() > 0) {
            // Uses the AppTask's own moveToFront, which needs no task id.
            appTasks.get(0).moveToFront();
        }
    }
}
