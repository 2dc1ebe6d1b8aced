/*
 * Looks up resources through the application context from YdlUtil, either by numeric id or by
 * resource name. Name lookups go through Resources.getIdentifier or through reflection over a
 * generated R inner class, and 0 stands for a name that wasn't found.
 */
package pub.ydl.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.vallalor.cloudmeeting.mobilesdk.R;

import java.lang.reflect.Field;

import pub.ydl.android.YdlUtil;

public class ResourceUtil {
    private static final String TAG = "ResourceUtil";

    public static Resources get() {
        return YdlUtil.getAppContext().getResources();
    }

    public static int[] getIntArray(int id) {
        return YdlUtil.getAppContext().getResources().getIntArray(id);
    }

    public static int getResId(Context context, String className, String name, String packageName) {
        return context.getResources().getIdentifier(name, className, packageName);
    }

    public static int getResId(String name, Class<?> clazz) {
        try {
            Field field = clazz.getDeclaredField(name);
            // For a static field the object argument of getInt is ignored, so passing the field
            // itself reads the constant's value.
            return field.getInt(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            // Turns the nested class name into source form for the log, so a name ending in
            // R$string prints as R.string.
            Log.w(TAG, "can not found " + clazz.getName().replaceAll("\\$", ".") + "." + name);
            return 0;
        }
        return 0;
    }

    public static String getString(int id) {
        return YdlUtil.getAppContext().getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return YdlUtil.getAppContext().getResources().getString(id, formatArgs);
    }

    public static String getString(String name) {
        int id = getResId(name, R.string.class);
        // An id of 0 means the reflective lookup found no field, so no resource call is made.
        if (id > 0) {
            try {
                return YdlUtil.getAppContext().getString(id);
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "can not found R.string." + name);
                return null;
            }
        }
        return null;
    }

    public static String[] getStringArray(int id) {
        return YdlUtil.getAppContext().getResources().getStringArray(id);
    }


}
