package com.pelronor.hybird.md.engine.util;

import com.pelronor.WinCloseListener;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The engine's shared settings and state. */
public class MDConstants {
    public static final String FRAME_BACKGROUNDCOLOR = "#FFFFFF";
    /** BuildConfig field holding the permission descriptions (Base64 JSON). */
    public static final String PERMISSCONTENT = "PERMISSCONTENT";
    /** Events only the engine sends; pages may not send them. */
    public static final List<String> SYSTEMEVENTES = Arrays.asList("batterylow", "batterystatus", "keyback",
            "keymenu", "volumeup", "volumedown", "offline", "online", "pause", "resume", "scrolltobottom",
            "scrolltotop", "shake", "takescreenshot", "swipeleft", "swiperight", "tap", "longpress",
            "keyboardshow", "keyboardhide", "viewappear", "viewdisappear", "noticeclicked", "appintent",
            "smartupdatefinish", "launchviewclicked");
    /** Micro-apps may come from the module path (unpacked from assets) ... */
    public static boolean PATH_MODULE = true;
    /** ... or from the loader path (downloaded packages). */
    public static boolean PATH_LOADER = false;
    public static int NAVIGATIONBAR_BAR_HEIGHT;
    public static boolean ISCONTINUERUNJS;
    public static boolean ORIENTATION;
    public static int THRESHOLDTOP;
    public static int THRESHOLDBOTTOM;
    public static WinCloseListener mIWinClose;
    /** Screen orientation of each window by name ("appOrientation": the app's). */
    public static Map<String, Integer> orientationMap = new HashMap<>();
    public static Set<String> apiPermissSet = new HashSet<>();
    public static Map<String, String> apiPermissSetTime = new HashMap<>();
    public static List<MDWebview> webviewList = new CopyOnWriteArrayList<>();
}
