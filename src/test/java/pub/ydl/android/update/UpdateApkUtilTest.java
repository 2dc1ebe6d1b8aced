package pub.ydl.android.update;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pub.ydl.android.util.TestSigning;
import pub.ydl.android.util.SPUtil;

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
}
