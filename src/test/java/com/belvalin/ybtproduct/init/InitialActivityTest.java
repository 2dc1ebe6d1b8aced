package com.belvalin.ybtproduct.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.ui.PrivacyPolicyDialog;
import com.belvalin.ybtproduct.base.utils.Crc32Util;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.stub.AppServer;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InitialActivityTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        app = RuntimeEnvironment.getApplication();
        HttpHelper.saveBaseHttpUrl(app, server.url());
        com.belvalin.ybtproduct.account.AccountTestBase.newSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits (real time) until the server has had n requests and their replies are back on the
     * main looper: the looper may only run after that, as Robolectric's frames move its clock
     * through the 2 s reveal animation in one go (on a device the replies from 127.0.0.1 come
     * long before the animation ends).
     */
    public static void awaitReplies(AppServer server, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.received.size() < n) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        Thread.sleep(500);
    }

    /** The privacy policy dialog among the dialogs shown in this test. */
    public static Dialog privacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyPolicyDialog) {
                return dialog;
            }
        }
        System.out.println("dialogs shown: " + ShadowDialog.getShownDialogs());
        throw new AssertionError("no privacy policy dialog");
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void firstRunAgreeLoadsThemeAndAdThenStartsHome() throws Exception {
        server.themeConfig = "1";
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();

        Dialog dialog = privacyDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buttonPrivacyOk).performClick();
        assertEquals(1, AppGlobalHelper.getSharePrefInt(app, "PRIVACY_POLICY_FLAG"));
        // the SDKs start once the policy is accepted
        assertTrue(UMConfigure.getInitStatus());
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());

        awaitReplies(server, 2);
        ImageView ad = activity.findViewById(R.id.imageViewAd);
        waitFor(() -> ad.getDrawable() != null
                && "1".equals(AppGlobalHelper.getSharePrefStr(app, Crc32Util.Crc32("pref_theme_config"))));
        // the server's theme "1": the screen is drawn grey
        assertEquals(View.LAYER_TYPE_HARDWARE, activity.getWindow().getDecorView().getLayerType());
        // the server's ad picture (orange, see AppServer.seed)
        Bitmap bitmap = ((BitmapDrawable) ad.getDrawable()).getBitmap();
        assertEquals(0xFFFF8A00, bitmap.getPixel(1, 1));

        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);   // the reveal animation ends
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAd).getVisibility());
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);   // the ad's countdown runs out

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.belvalin.ybtproduct.home.HomeActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunCancelFinishes() {
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();

        privacyDialog().findViewById(R.id.buttonPrivacyCancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(0, AppGlobalHelper.getSharePrefInt(app, "PRIVACY_POLICY_FLAG"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(server.received.isEmpty());
    }
}
