// Stand-in for the ByteDance effect SDK's licence library marker (com.bytedance.labcv.licenselibrary):
// ByteDanceRtcVideoEffectService looks this class up by name to know the SDK is linked. The licence
// check itself is com.bytedance.labcv.core.license.b_2.
package com.bytedance.labcv.licenselibrary;

public interface BytedLicenseInterface {
}
