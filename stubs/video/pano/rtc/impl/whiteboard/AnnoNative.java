// Stand-in for the annotation engine of the RTC engine library (libpanomeet).
package video.pano.rtc.impl.whiteboard;

import android.graphics.Bitmap;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.pano.engine.PanoEngine;

/**
 * Stand-in for the annotation engine of the RTC engine library (libpanomeet). Each annotation
 * (by handle and id) keeps its surface, tool and style, and the marks drawn on it for undo and redo;
 * events go to its callback on the main thread.
 */
public final class AnnoNative {
    public static final int OK = 0, INVALID_ARGS = -3, INVALID_STATE = -4, NO_PRIVILEGE = -13;

    public static final class Anno {
        public PanoAnnoCallbackImpl callback;
        public Surface surface;
        public int width, height, aspectW, aspectH, role = 1, tool, lineWidth = 1, fillType, fontStyle, fontSize = 24, scalingMode, extMode;
        public float[] color = {0, 0, 0, 1}, fill = {0, 0, 0, 0};
        public final List<String> marks = new ArrayList<>(), undone = new ArrayList<>();
        public final Map<String, Boolean> switches = new HashMap<>();
    }

    private static final Map<String, Anno> ANNOS = new HashMap<>();

    /** Whether an annotation with this id has a callback registered (it is running). */
    public static synchronized boolean exists(long h, String id) {
        Anno a = ANNOS.get(h + "/" + id);
        return a != null && a.callback != null;
    }

    public static synchronized Anno anno(long h, String id) { return ANNOS.computeIfAbsent(h + "/" + id, k -> new Anno()); }

    public static int AnnoSetCallback(long h, String id, PanoAnnoCallbackImpl cb) { anno(h, id).callback = cb; return OK; }
    public static int AnnoOpen(long h, String id, Surface surface) { anno(h, id).surface = surface; return surface == null ? INVALID_ARGS : OK; }
    public static int AnnoUpdateViewSize(long h, String id, int w, int hh) { Anno a = anno(h, id); a.width = w; a.height = hh; return OK; }
    public static int AnnoClose(long h, String id) { anno(h, id).surface = null; return OK; }

    public static int AnnoStop(long h, String id) {
        Anno a = ANNOS.remove(h + "/" + id);
        return a == null ? INVALID_STATE : OK;
    }

    public static int AnnoSetRoleType(long h, String id, int role) {
        Anno a = anno(h, id);
        a.role = role;
        PanoAnnoCallbackImpl cb = a.callback;
        if (cb != null) PanoEngine.post(() -> cb.onAnnoRoleChanged(role));
        return OK;
    }

    public static int AnnoSetToolType(long h, String id, int t) { anno(h, id).tool = t; return OK; }
    public static int AnnoGetToolType(long h, String id) { return anno(h, id).tool; }
    public static int AnnoSetLineWidth(long h, String id, int w) { if (w <= 0) return INVALID_ARGS; anno(h, id).lineWidth = w; return OK; }
    public static int AnnoSetFillType(long h, String id, int t) { anno(h, id).fillType = t; return OK; }
    public static int AnnoSetFontStyle(long h, String id, int s) { anno(h, id).fontStyle = s; return OK; }
    public static int AnnoSetFontSize(long h, String id, int s) { if (s <= 0) return INVALID_ARGS; anno(h, id).fontSize = s; return OK; }
    public static int AnnoSetScalingMode(long h, String id, int m) { anno(h, id).scalingMode = m; return OK; }
    public static int AnnoSetExtMode(long h, String id, int m) { anno(h, id).extMode = m; return OK; }
    public static int AnnoSetColor(long h, String id, float r, float g, float b, float a) { anno(h, id).color = new float[]{r, g, b, a}; return OK; }
    public static int AnnoSetFillColor(long h, String id, float r, float g, float b, float a) { anno(h, id).fill = new float[]{r, g, b, a}; return OK; }
    public static int AnnoSetAspectSize(long h, String id, int w, int hh) { Anno a = anno(h, id); a.aspectW = w; a.aspectH = hh; return OK; }

    /** A mark drawn on the annotation (the stand-in of a stroke). */
    public static int AnnoDraw(long h, String id, String mark) {
        Anno a = anno(h, id);
        if (a.role == 2) return NO_PRIVILEGE;
        a.marks.add(mark);
        a.undone.clear();
        return OK;
    }

    public static int AnnoClearContents(long h, String id) { Anno a = anno(h, id); a.marks.clear(); a.undone.clear(); return OK; }
    public static int AnnoClearUserContents(long h, String id, long uid) { return AnnoClearContents(h, id); }

    public static int AnnoUndo(long h, String id) {
        Anno a = anno(h, id);
        if (a.marks.isEmpty()) return INVALID_STATE;
        a.undone.add(a.marks.remove(a.marks.size() - 1));
        return OK;
    }

    public static int AnnoRedo(long h, String id) {
        Anno a = anno(h, id);
        if (a.undone.isEmpty()) return INVALID_STATE;
        a.marks.add(a.undone.remove(a.undone.size() - 1));
        return OK;
    }

    public static int AnnoSnapshot(long h, String id, String path) {
        Anno a = anno(h, id);
        if (path == null || path.isEmpty()) return INVALID_ARGS;
        int r;
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            r = Bitmap.createBitmap(Math.max(1, a.width), Math.max(1, a.height), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) ? OK : INVALID_STATE;
        } catch (Exception e) {
            r = INVALID_STATE;
        }
        int result = r;
        PanoAnnoCallbackImpl cb = a.callback;
        if (cb != null) PanoEngine.post(() -> cb.onSnapshotComplete(result, path));
        return OK;
    }

    public static int AnnoEnableLocalRender(long h, String id, boolean on) { anno(h, id).switches.put("localRender", on); return OK; }
    public static int AnnoEnableShowDraws(long h, String id, boolean on) { anno(h, id).switches.put("showDraws", on); return OK; }
    public static int AnnoEnableCursorPosSync(long h, String id, boolean on) { anno(h, id).switches.put("cursorPosSync", on); return OK; }
    public static int AnnoEnableShowRemoteCursor(long h, String id, boolean on) { anno(h, id).switches.put("showRemoteCursor", on); return OK; }
}
