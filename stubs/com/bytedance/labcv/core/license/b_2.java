// Stand-in for the ByteDance effect SDK's licence helper (com.bytedance.labcv.core.license, obfuscated
// name b_2). Offline mode: the licence is the bundle file the app names in LicenseConfig. The vendor's
// signature cannot be verified here, so the check never accepts a licence; it reports why it refuses
// (no name, or the validity dates in the file name are over, as for the app's bundle).
package com.bytedance.labcv.core.license;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.effect.config.LicenseConfig;

public class b_2 implements EffectLicenseProvider {
    public static final int LICENSE_OK = 0;
    public static final int LICENSE_EMPTY = -1;
    public static final int LICENSE_EXPIRED = -2;
    public static final int LICENSE_UNVERIFIED = -3;

    private static final Pattern DATES = Pattern.compile("_(\\d{8})_(\\d{8})_");
    private static b_2 instance;

    public static synchronized b_2 f() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Path of the licence bundle inside the effect resources. */
    public String a() {
        return "LicenseBag.bundle/" + LicenseConfig.licenseFileName;
    }

    /** Online reset; offline bundles keep nothing to reset, each check reads the file name again. */
    public void b() {
    }

    /** Result of the licence check, 0 when the licence is accepted. */
    public int c() {
        return check(LicenseConfig.licenseFileName, new Date());
    }

    /** Runs the check again before an engine is built; returns its result. */
    public int h() {
        return c();
    }

    public LICENSE_MODE_ENUM d() {
        return LICENSE_MODE_ENUM.OFFLINE_LICENSE;
    }

    static int check(String name, Date now) {
        if (name == null || name.isEmpty()) {
            return LICENSE_EMPTY;
        }
        Matcher m = DATES.matcher(name);
        if (m.find()) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date from = fmt.parse(m.group(1));
                Date to = new Date(fmt.parse(m.group(2)).getTime() + 24L * 3600 * 1000);
                if (now.before(from) || !now.before(to)) {
                    return LICENSE_EXPIRED;
                }
            } catch (ParseException ignored) {
                return LICENSE_UNVERIFIED;
            }
        }
        return LICENSE_UNVERIFIED;
    }
}
