package pub.ydl.android.update;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import pub.ydl.android.util.TestSigning;
import pub.ydl.android.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateApkUtilTest {

    /** "Ignore this version" is stored encrypted and must be recognised when read back. */
    @Test
    public void anIgnoredVersionStaysIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.init(app);
        TestSigning.sign(app);

        UpdateApkUtil.setIgnore("2.4.0");

        assertTrue(UpdateApkUtil.isIgnore("2.4.0"));
        assertFalse(UpdateApkUtil.isIgnore("2.5.0"));
    }

    /** A download the server answers with 404 is reported as an error, not checked as a finished apk. */
    @Test
    public void aDownloadAnsweredWithNotFoundIsAnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            UpdateInfo info = new UpdateInfo();
            info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            info.setMd5("0123456789abcdef0123456789abcdef");
            AtomicReference<String> outcome = new AtomicReference<>();
            CountDownLatch done = new CountDownLatch(1);
            UpdateApkUtil.showDownloadDialog(RuntimeEnvironment.getApplication(), info, new UpdateApkUtil.OnDownloadInstallCallback() {
                @Override
                protected void onError(Throwable throwable) {
                    outcome.set("error");
                    done.countDown();
                }

                @Override
                protected void onMd5Error() {
                    outcome.set("md5");
                    done.countDown();
                }
            });
            long deadline = System.currentTimeMillis() + 10_000;
            while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
            }
            assertEquals("error", outcome.get());
        } finally {
            server.stop(0);
        }
    }
}
