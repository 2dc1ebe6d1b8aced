// Stand-in for the engine library's own application-context holder (com.pano.coco).
package com.pano.coco.impl;

import android.content.Context;

/* Stand-in for the engine library's own application-context holder (com.pano.coco). */
public class GlobalRef {
    public static Context applicationContext;

    public static void init(Context context) { applicationContext = context.getApplicationContext(); }
}
