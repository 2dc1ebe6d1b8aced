// Stand-in for the Neusoft wrapper of the Baidu face SDK (com.neusoft.sdk.manager.CommBDFaceManager).
// The offline face check needs the vendor's licensed native library, which is not here: the
// licence cannot be checked, so the check fails (onFail) as the SDK does without a licence.
package com.neusoft.sdk.manager;

import android.app.Activity;

import com.baidu.idl.face.platform.CameraTypeEnum;

public class CommBDFaceManager {

    public static void detectOffline(Activity activity, String licenseId, String licenseFileName, int timeoutSeconds,
                                     CameraTypeEnum cameraType, boolean sound, CommBDFaceAgent agent) {
        agent.onFail("face licence " + licenseId + " not verified");
    }
}
