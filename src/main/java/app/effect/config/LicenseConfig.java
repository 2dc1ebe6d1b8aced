/*
 * Holds the license file name and a broadcast action string built by appending a suffix to
 * applicationId.
 */
package app.effect.config;

public class LicenseConfig {
    public static String licenseFileName = "zgdx_20220101_20241231_com.vallalor.cloudmeeting_4.2.3.licbag";
    public static final String checkResultAction = BuildConfig.applicationId + ".check_result:action";

}
