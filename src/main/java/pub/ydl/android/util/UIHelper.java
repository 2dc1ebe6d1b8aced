/*
 * Starts an activity with FLAG_ACTIVITY_SINGLE_TOP, optionally carrying a Bundle of extras.
 */
package pub.ydl.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * UI 工具类
 */
public class UIHelper {

    public static void singleTopStart(Context context, Class<? extends Activity> cls) {
        singleTopStart(context, cls, null);
    }

    public static void singleTopStart(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // If that activity is already on top of its task, it receives the intent in onNewIntent
        // instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

}
