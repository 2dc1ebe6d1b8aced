// Stand-in for JPush's service base class cn.jpush.android.service.JCommonService (the app
// declares a subclass so the SDK can run in the app's process); binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
