package app.effect.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenseInitTaskTest {

    @Test
    public void theNamedLicenceBundleHasExpiredSoTheTaskReportsFailure() {
        LicenseConfig.licenseFileName = "zgdx_20220101_20241231_com.vallalor.cloudmeeting_4.2.3.licbag";
        List<String> events = new ArrayList<>();
        LicenseInitTask.LicenseInitCallback callback = new LicenseInitTask.LicenseInitCallback() {
            public void onStart() { events.add("start"); }
            public void onResult(boolean success) { events.add("result:" + success); }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        };

        new LicenseInitTask(callback).executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();

        assertEquals("[start, result:false]", events.toString());
    }
}
