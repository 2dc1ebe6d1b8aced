/*
 * Base for activities that receive a Uri: on each creation it records whether another of the app's
 * activities roots the task, then passes the intent data to process.
 */
package pub.ydl.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * description:协议Activity
 */

public abstract class AbstractSchemeActivity extends Activity {
    private boolean isInApp = false;

    protected boolean isInApp() {
        return isInApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentName taskBase = AppTaskHelper.getTaskBase(this);
        if (null != taskBase) {
            Class<?> clz = null;
            try {
                clz = Class.forName(taskBase.getClassName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // A resolvable root class that is not itself a scheme activity means the Uri arrived
            // while another screen already owned the task.
            if (null != clz && !AbstractSchemeActivity.class.isAssignableFrom(clz)) {
                isInApp = true;
            }
        }
        process(getIntent().getData());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent before recreate lets the rebuilt instance read it in onCreate, so
        // process runs with the new Uri and isInApp is recomputed.
        setIntent(intent);
        recreate();
    }

    public abstract void process(Uri data);
}
