// Stand-in for the ByteDance effect SDK (com.bytedance.labcv, not served by any registry):
// the licence provider's mode enum, as LicenseInitTask reads it.
package com.bytedance.labcv.core.license;

public interface EffectLicenseProvider {
    enum LICENSE_MODE_ENUM {
        OFFLINE_LICENSE,
        ONLINE_LICENSE
    }
}
