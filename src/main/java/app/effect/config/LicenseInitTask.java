/*
 * Runs effect SDK license setup on a background thread: it initialises a RenderManager with the
 * model path, appLicense and a GL ES 3.0 flag, then takes success from the license provider rather
 * than from init's return code. Start and result go to a weakly held callback on the UI thread,
 * and nothing is reported once that callback is gone.
 */
package app.effect.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.bytedance.labcv.core.license.EffectLicenseProvider;
import com.bytedance.labcv.effectsdk.RenderManager;

import java.lang.ref.WeakReference;

public class LicenseInitTask extends AsyncTask<String, Void, Boolean> {

    private WeakReference<LicenseInitCallback> callbackRef;

    public interface LicenseInitCallback {
        void onStart();
        void onResult(boolean success);
        Context getContext();
    }

    public LicenseInitTask(LicenseInitCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // A collected callback yields false without touching the SDK.
        LicenseInitCallback callback = callbackRef.get();
        if (callback == null) {
            return false;
        }
        try {
            com.bytedance.labcv.core.effect.c effectConfig = new com.bytedance.labcv.core.effect.c(callback.getContext());
            com.bytedance.labcv.core.license.b_2 licenseProvider = com.bytedance.labcv.core.license.b_2.f();
            ActivityManager am = (ActivityManager) callback.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // reqGlEsVersion keeps the major version in the upper 16 bits, so a device reporting
            // 0x30001 passes the check below and one reporting 0x20000 does not.
            int version = am.getDeviceConfigurationInfo().reqGlEsVersion;
            boolean contextCreated = version >= 0x30000; // 是否支持 GL ES 3.0
            String appLicense = licenseProvider.a();
            RenderManager renderManager = new RenderManager();

            // The last argument passes the GL ES check as 1 or 0.
            int result = renderManager.init(callback.getContext(), effectConfig.getModelPath(), appLicense,
                    true,
                    licenseProvider.d() == EffectLicenseProvider.LICENSE_MODE_ENUM.ONLINE_LICENSE,
                    contextCreated
                            ? 1 : 0
            );
            // Return codes 0, -11 and 1 skip this branch; any other code in online-license mode
            // triggers licenseProvider.b() before the final check.
            if (result != 0 && result != -11 && result != 1) {
                //验证失败
                if (licenseProvider.d() == EffectLicenseProvider.LICENSE_MODE_ENUM.ONLINE_LICENSE) {
                    licenseProvider.b();
                }
            }
            // The returned success depends only on licenseProvider.c() being 0, not directly on
            // result.
            return licenseProvider.c() == 0;

        } catch (Exception e) {
            // Any exception from the setup calls is printed and reported as false.
            e.printStackTrace();
            return false;
        }

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        LicenseInitCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }

        callback.onResult(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        LicenseInitCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        // onStart runs before super.onPreExecute and is skipped once the callback is gone.
        callback.onStart();
        super.onPreExecute();
    }


}
