// Stand-in for the ByteDance effect SDK renderer (com.bytedance.labcv.effectsdk, native). Only init is
// called: it runs the licence check the way the SDK does and returns its code; without an accepted
// licence nothing is set up.
package com.bytedance.labcv.effectsdk;

import android.content.Context;

import com.bytedance.labcv.core.license.b_2;

public class RenderManager {
    public int init(Context context, String modelPath, String licensePath, boolean assetsInStorage,
                    boolean onlineLicense, int glVersion) {
        return b_2.f().c();
    }
}
