package com.belvalin.ybtproduct;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.init.InitialActivityTest;
import com.belvalin.ybtproduct.stub.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): with the app's stand-in server on 127.0.0.1, Robolectric creates
 * the Application from the manifest and launches the manifest's launcher activity as a first
 * run; the screens go to target/start-1-privacy.png (the privacy dialog), start-2-splash.png
 * (after OK: the splash ad) and start-3-next.png (the screen the start opens).
 * Run alone: mvn test -Dtest=StartShotTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartShotTest {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            HttpHelper.saveBaseHttpUrl(app, server.url());
            com.belvalin.ybtproduct.account.AccountTestBase.newSession();

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher activity in the manifest", launch);
            Activity activity = launch(launch);
            ShadowLooper.idleMainLooper();
            Dialog dialog = InitialActivityTest.privacyDialog();
            shot(activity, dialog, "start-1-privacy.png");

            dialog.findViewById(R.id.buttonPrivacyOk).performClick();
            InitialActivityTest.awaitReplies(server, 2);
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
            InitialActivityTest.waitFor(() -> server.calls("/images/splash_ad.png").size() > 0);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            shot(activity, null, "start-2-splash.png");

            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the start opened no screen", next);
            Activity nextActivity = launch(next);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shot(nextActivity, null, "start-3-next.png");
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity's window, and a dialog's window centred on it over a dim. */
    private static void shot(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START SHOT target/" + name + " " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + " " + activity.getClass().getSimpleName());
    }
}
