package pub.ydl.android.update;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import pub.ydl.android.util.SPUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateApkUtilTest {

    /** "Ignore this version" is stored encrypted and must be recognised when read back. */
    @Test
    public void anIgnoredVersionStaysIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.init(app);
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature("0a1b2c")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;

        UpdateApkUtil.setIgnore("2.4.0");

        assertTrue(UpdateApkUtil.isIgnore("2.4.0"));
        assertFalse(UpdateApkUtil.isIgnore("2.5.0"));
    }
}
