// Stand-in for the whiteboard engine of the RTC engine library (libpanomeet).
package video.pano.rtc.impl.whiteboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import video.pano.meet.api.PanoCoursePageView;
import video.pano.meet.api.RtcWbView;
import video.pano.meet.impl.whiteboard.PanoWbCallbackImpl;

/**
 * Stand-in for the whiteboard engine of the RTC engine library (libpanomeet). Each engine handle has
 * whiteboards by id, one of them current; calls act on the current one. A whiteboard has documents
 * (a default one first), each a list of pages; a page holds what was put on it (paths, images,
 * stamps...). Undo and redo work on those contents. Events go to the callback registered while the
 * board was current, on the main thread.
 */
public final class WBNative {
    public static final int OK = 0, INVALID_ARGS = -3, INVALID_STATE = -4, NOT_FOUND = -8, NO_PRIVILEGE = -13;

    /** One document: its pages, each a list of contents. */
    public static final class Doc {
        public final String id, name;
        public final int type;
        public final List<List<String>> pages = new ArrayList<>();
        public int currentPage;

        Doc(String id, String name, int type) { this.id = id; this.name = name; this.type = type; }
    }

    /** One whiteboard's state. */
    public static final class Board {
        public final String id;
        public RtcWbCallbackImpl callback;
        public Object view;
        public Surface surface;
        public int width, height, toolType, lineWidth = 1, fillType, fontStyle, fontSize = 24, roleType = 1, scalingMode;
        public float[] foreground = {0, 0, 0, 1}, background = {1, 1, 1, 1}, fill = {0, 0, 0, 0};
        public float scale = 1f;
        public boolean opened, visionShared, visionFollowed;
        public final Map<String, Doc> docs = new LinkedHashMap<>();
        public String currentDoc = "default";
        public final List<String> undo = new ArrayList<>(), redo = new ArrayList<>();
        public final Map<String, Boolean> switches = new HashMap<>();
        public String stamp, cachePath;
        final Map<Long, String> users = new HashMap<>();

        Board(String id) {
            this.id = id;
            Doc d = new Doc("default", "default", 0);
            d.pages.add(new ArrayList<>());
            docs.put(d.id, d);
        }

        public Doc doc() { return docs.get(currentDoc); }

        public List<String> page() { return doc().pages.get(doc().currentPage); }
    }

    /** A handle's whiteboard service. */
    public static final class Service {
        public PanoWbCallbackImpl callback;
        public final Map<String, Board> boards = new HashMap<>();
        public String current = "default";
        int nextDoc = 1;

        Board board() { return boards.computeIfAbsent(current, Board::new); }
    }

    private static final Map<Long, Service> SERVICES = new HashMap<>();

    public static synchronized Service service(long h) { return SERVICES.computeIfAbsent(h, k -> new Service()); }

    public static Board board(long h) { return service(h).board(); }

    private static void fire(Board b, java.util.function.Consumer<RtcWbCallbackImpl> event) {
        RtcWbCallbackImpl cb = b.callback;
        if (cb != null) video.pano.engine.PanoEngine.post(() -> event.accept(cb));
    }

    private static boolean canEdit(Board b) { return b.roleType != 2; }

    private static void pageChanged(Board b) {
        int cur = b.doc().currentPage, total = b.doc().pages.size();
        fire(b, cb -> cb.onPageNumberChanged(cur, total));
    }

    private static int add(Board b, String content) {
        if (!canEdit(b)) return NO_PRIVILEGE;
        b.page().add(content);
        b.undo.add(content);
        b.redo.clear();
        fire(b, cb -> { cb.onContentUpdated(); cb.onUndoStatusChanged(true); cb.onRedoStatusChanged(false); });
        return OK;
    }

    // ---- session and surface ----
    public static int WBSetCallback(long h, RtcWbCallbackImpl cb) { board(h).callback = cb; return OK; }
    public static int WBOpen(long h, RtcWbView view) { return open(h, view); }
    public static int WBOpen(long h, PanoCoursePageView view) { return open(h, view); }

    private static int open(long h, Object view) {
        Board b = board(h);
        b.view = view;
        b.opened = true;
        fire(b, RtcWbCallbackImpl::onStatusSynced);
        return OK;
    }

    public static int WBSurfaceReady(long h, Surface surface) { Board b = board(h); if (!b.opened) return INVALID_STATE; b.surface = surface; return OK; }
    public static int WBSurfaceDestroyed(long h) { board(h).surface = null; return OK; }

    public static int WBSwitch(long h, String id) {
        if (id == null) return INVALID_ARGS;
        service(h).current = id;
        service(h).board();
        return OK;
    }

    public static int WBUpdateViewSize(long h, int w, int hh) { Board b = board(h); b.width = w; b.height = hh; return OK; }
    public static int WBClose(long h) { Board b = board(h); if (!b.opened) return INVALID_STATE; b.opened = false; b.view = null; return OK; }
    public static int WBLeave(long h) { Board b = board(h); b.opened = false; b.users.clear(); return OK; }

    public static int WBStop(long h) {
        Service s = service(h);
        Board b = s.board();
        if (!canEdit(b) || b.roleType != 0) return NO_PRIVILEGE;
        b.opened = false;
        PanoWbCallbackImpl cb = s.callback;
        if (cb != null) video.pano.engine.PanoEngine.post(() -> cb.onWhiteboardStopped(b.id));
        return OK;
    }

    /** Import and export: the current document's pages, one line per content, pages split by a blank line. */
    public static int WBExport(long h, String path) {
        StringBuilder sb = new StringBuilder();
        for (List<String> page : board(h).doc().pages) sb.append(String.join("\n", page)).append("\n\n");
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(sb.toString().getBytes("UTF-8"));
            return OK;
        } catch (Exception e) {
            return INVALID_ARGS;
        }
    }

    public static int WBImport(long h, String path) {
        Board b = board(h);
        try {
            String text = new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8");
            b.doc().pages.clear();
            for (String page : text.split("\n\n", -1)) {
                if (page.isEmpty() && !b.doc().pages.isEmpty()) continue;
                List<String> p = new ArrayList<>();
                for (String line : page.split("\n")) if (!line.isEmpty()) p.add(line);
                b.doc().pages.add(p);
            }
            b.doc().currentPage = 0;
            pageChanged(b);
            return OK;
        } catch (Exception e) {
            return NOT_FOUND;
        }
    }

    // ---- getters ----
    public static String WBGetCurrentWhiteboardId(long h) { return service(h).current; }
    public static int WBGetCurrentPageNumber(long h) { return board(h).doc().currentPage; }
    public static int WBGetTotalNumberOfPages(long h) { return board(h).doc().pages.size(); }
    public static float WBGetCurrentScaleFactor(long h) { return board(h).scale; }
    public static float WBGetCurrentMinScaleFactor(long h) { return 0.5f; }
    public static float WBGetCurrentMaxScaleFactor(long h) { return 4f; }
    public static int WBGetToolType(long h) { return board(h).toolType; }
    public static String WBGetCurrentFileId(long h) { return board(h).currentDoc; }
    public static String[] WBEnumFiles(long h) { return board(h).docs.keySet().toArray(new String[0]); }

    // ---- setters ----
    public static int WBSetCurrentScaleFactor(long h, float scale) {
        Board b = board(h);
        if (scale < WBGetCurrentMinScaleFactor(h) || scale > WBGetCurrentMaxScaleFactor(h)) return INVALID_ARGS;
        b.scale = scale;
        fire(b, cb -> cb.onViewScaleChanged(scale));
        return OK;
    }

    public static int WBSetBackgroundImage(long h, String path, int page) {
        Board b = board(h);
        if (page < 0 || page >= b.doc().pages.size()) return INVALID_ARGS;
        b.doc().pages.get(page).add(0, "background:" + path);
        fire(b, cb -> cb.onImageStateChanged(path, 1));
        return OK;
    }

    public static int WBSetToolType(long h, int type) { board(h).toolType = type; return OK; }
    public static int WBSetLineWidth(long h, int w) { if (w <= 0) return INVALID_ARGS; board(h).lineWidth = w; return OK; }
    public static int WBSetFillType(long h, int t) { board(h).fillType = t; return OK; }
    public static int WBSetFontStyle(long h, int s) { board(h).fontStyle = s; return OK; }
    public static int WBSetFontSize(long h, int s) { if (s <= 0) return INVALID_ARGS; board(h).fontSize = s; return OK; }
    public static int WBSetBackgroundImageScalingMode(long h, int m) { board(h).scalingMode = m; return OK; }

    public static int WBSetRoleType(long h, int role) {
        Board b = board(h);
        b.roleType = role;
        fire(b, cb -> cb.onRoleTypeChanged(role));
        return OK;
    }

    public static int WBSetFillColor(long h, float r, float g, float bl, float a) { board(h).fill = new float[]{r, g, bl, a}; return OK; }
    public static int WBSetForegroundColor(long h, float r, float g, float bl, float a) { board(h).foreground = new float[]{r, g, bl, a}; return OK; }
    public static int WBSetBackgroundColor(long h, float r, float g, float bl, float a) { board(h).background = new float[]{r, g, bl, a}; return OK; }

    // ---- editing ----
    public static int WBAddStamp(long h, String stampId, String path, boolean resizable) {
        if (stampId == null || path == null) return INVALID_ARGS;
        board(h).switches.put("stamp:" + stampId, resizable);
        return OK;
    }

    public static int WBSetStamp(long h, String stampId) {
        Board b = board(h);
        if (!b.switches.containsKey("stamp:" + stampId)) return NOT_FOUND;
        b.stamp = stampId;
        return OK;
    }

    public static int WBUndo(long h) {
        Board b = board(h);
        if (b.undo.isEmpty()) return INVALID_STATE;
        String c = b.undo.remove(b.undo.size() - 1);
        b.page().remove(c);
        b.redo.add(c);
        boolean more = !b.undo.isEmpty();
        fire(b, cb -> { cb.onContentUpdated(); cb.onUndoStatusChanged(more); cb.onRedoStatusChanged(true); });
        return OK;
    }

    public static int WBRedo(long h) {
        Board b = board(h);
        if (b.redo.isEmpty()) return INVALID_STATE;
        String c = b.redo.remove(b.redo.size() - 1);
        b.page().add(c);
        b.undo.add(c);
        boolean more = !b.redo.isEmpty();
        fire(b, cb -> { cb.onContentUpdated(); cb.onUndoStatusChanged(true); cb.onRedoStatusChanged(more); });
        return OK;
    }

    public static int WBAddPage(long h, boolean gotoPage) { return WBInsertPage(h, board(h).doc().pages.size(), gotoPage); }

    public static int WBInsertPage(long h, int pageNo, boolean gotoPage) {
        Board b = board(h);
        if (!canEdit(b)) return NO_PRIVILEGE;
        if (pageNo < 0 || pageNo > b.doc().pages.size()) return INVALID_ARGS;
        b.doc().pages.add(pageNo, new ArrayList<>());
        if (gotoPage) b.doc().currentPage = pageNo;
        else if (pageNo <= b.doc().currentPage && b.doc().pages.size() > 1) b.doc().currentPage++;
        pageChanged(b);
        return OK;
    }

    public static int WBRemovePage(long h, int pageNo, boolean unused) {
        Board b = board(h);
        if (!canEdit(b)) return NO_PRIVILEGE;
        if (pageNo < 0 || pageNo >= b.doc().pages.size() || b.doc().pages.size() == 1) return INVALID_ARGS;
        b.doc().pages.remove(pageNo);
        b.doc().currentPage = Math.min(b.doc().currentPage, b.doc().pages.size() - 1);
        pageChanged(b);
        return OK;
    }

    public static int WBGotoPage(long h, int pageNo) {
        Board b = board(h);
        if (pageNo < 0 || pageNo >= b.doc().pages.size()) return INVALID_ARGS;
        b.doc().currentPage = pageNo;
        b.undo.clear();
        b.redo.clear();
        pageChanged(b);
        return OK;
    }

    public static int WBPrevPage(long h) { return WBGotoPage(h, board(h).doc().currentPage - 1); }
    public static int WBNextPage(long h) { return WBGotoPage(h, board(h).doc().currentPage + 1); }
    public static int WBPrevStep(long h) { return WBPrevPage(h); }
    public static int WBNextStep(long h) { return WBNextPage(h); }
    public static int WBAddImage(long h, String src) { return src == null || src.isEmpty() ? INVALID_ARGS : add(board(h), "image:" + src); }
    public static int WBAddAudio(long h, String src) { return src == null || src.isEmpty() ? INVALID_ARGS : add(board(h), "audio:" + src); }
    public static int WBAddVideo(long h, String src) { return src == null || src.isEmpty() ? INVALID_ARGS : add(board(h), "video:" + src); }

    /** A drawn path (the stand-in of a touch stroke the drawer turns into contents). */
    public static int WBDraw(long h, String what) { return add(board(h), "path:" + what); }

    // ---- documents ----
    private static String newDoc(long h, String name, int type, int pages, String... urls) {
        Service s = service(h);
        Board b = s.board();
        Doc d = new Doc("doc" + (s.nextDoc++), name, type);
        for (int i = 0; i < Math.max(1, pages); i++) {
            List<String> p = new ArrayList<>();
            if (i < urls.length) p.add("background:" + urls[i]);
            d.pages.add(p);
        }
        b.docs.put(d.id, d);
        fire(b, cb -> cb.onCreateDoc(OK, d.id));
        return d.id;
    }

    private static String json(List<String> urls) {
        StringBuilder sb = new StringBuilder("[");
        for (String u : urls) sb.append(sb.length() > 1 ? "," : "").append('"').append(u.replace("\"", "\\\"")).append('"');
        return sb.append("]").toString();
    }

    public static String WBAddBackgroundImages(long h, List<String> images) {
        Board b = board(h);
        for (String url : images) {
            List<String> p = new ArrayList<>();
            p.add("background:" + url);
            b.doc().pages.add(p);
        }
        String j = json(images);
        fire(b, cb -> cb.onAddBackgroundImages(OK, j));
        pageChanged(b);
        return b.currentDoc;
    }

    public static String WBAddH5File(long h, String path, String url) {
        Board b = board(h);
        String id = newDoc(h, path, 1, 1, url);
        fire(b, cb -> { cb.onAddH5File(OK, id); cb.onHtmlStateChanged(id, url, 1); });
        return id;
    }

    public static String WBAddDoc(long h, WBDocContentsImpl c) {
        String id = newDoc(h, c.name, c.type, c.urls == null ? 0 : c.urls.length, c.urls == null ? new String[0] : c.urls);
        if (c.thumbUrls != null && c.thumbUrls.length > 0) fire(board(h), cb -> cb.onDocThumbnailReady(id, c.thumbUrls));
        return id;
    }

    public static String WBAddDocWithExtHtml(long h, WBDocExtHtmlImpl c) { return newDoc(h, c.name, 2, 1, c.url); }
    public static String WBAddDocWithExtContents(long h, WBDocExtContentsImpl c) { return newDoc(h, c.name, 3, c.totalPages); }
    public static String WBCreateDocWithImages(long h, List<String> paths) { return newDoc(h, "images", 0, paths.size(), paths.toArray(new String[0])); }

    /** A file becomes a one-page document after its transcoding reports done (status 2, 100%). */
    public static String WBCreateDocWithFilePath(long h, String path) {
        if (path == null || !new File(path).exists()) return "";
        String id = newDoc(h, new File(path).getName(), 0, 1, path);
        fire(board(h), cb -> cb.onDocTranscodeStatus(OK, id, 2, 100));
        return id;
    }

    public static String WBCreateDocWithConfig(long h, String path, WBDocConvertConfigImpl config) {
        String id = WBCreateDocWithFilePath(h, path);
        if (!id.isEmpty() && config.isNeedThumb()) fire(board(h), cb -> cb.onDocThumbnailReady(id, new String[]{id + "/0"}));
        return id;
    }

    public static int WBDeleteDoc(long h, String docId) {
        Board b = board(h);
        int r = "default".equals(docId) || b.docs.remove(docId) == null ? NOT_FOUND : OK;
        if (r == OK && docId.equals(b.currentDoc)) b.currentDoc = "default";
        fire(b, cb -> cb.onDeleteDoc(r, docId));
        return r;
    }

    public static int WBSwitchDoc(long h, String docId) {
        Board b = board(h);
        int r = b.docs.containsKey(docId) ? OK : NOT_FOUND;
        if (r == OK) { b.currentDoc = docId; b.undo.clear(); b.redo.clear(); }
        fire(b, cb -> cb.onSwitchDoc(r, docId));
        if (r == OK) pageChanged(b);
        return r;
    }

    /** Writes one image per page into the directory and reports their paths as JSON. */
    public static int WBSaveDocToImages(long h, String docId, String path) {
        Board b = board(h);
        Doc d = b.docs.get(docId);
        if (d == null) return NOT_FOUND;
        List<String> files = new ArrayList<>();
        new File(path).mkdirs();
        for (int i = 0; i < d.pages.size(); i++) {
            String f = new File(path, docId + "_" + i + ".png").getAbsolutePath();
            if (writeImage(b, f)) files.add(f);
        }
        String j = json(files);
        int r = files.size() == d.pages.size() ? OK : INVALID_STATE;
        fire(b, cb -> cb.onSaveDoc(r, docId, j));
        return OK;
    }

    public static int WBGetFileInfo(long h, String fileId, WBDocInfoImpl info) {
        Doc d = board(h).docs.get(fileId);
        if (d == null) return NOT_FOUND;
        info.fileID = d.id;
        info.name = d.name;
        info.type = d.type;
        info.docId = d.id;
        info.creator = video.pano.engine.PanoEngine.latest() == null ? 0 : video.pano.engine.PanoEngine.latest().getLocalUserId();
        return OK;
    }

    public static int WBSendMessageToExternalHtml(long h, String url, String data) {
        Board b = board(h);
        for (Doc d : b.docs.values()) for (List<String> p : d.pages) if (p.contains("background:" + url)) return OK;
        return NOT_FOUND;
    }

    // ---- clearing and snapshots ----
    public static int WBClearContents(long h, boolean includeStamp, int clearType) {
        Board b = board(h);
        if (!canEdit(b)) return NO_PRIVILEGE;
        if (clearType == 1) for (List<String> p : b.doc().pages) p.removeIf(c -> !c.startsWith("background:"));
        else b.page().removeIf(c -> !c.startsWith("background:"));
        b.undo.clear();
        b.redo.clear();
        fire(b, cb -> { cb.onContentUpdated(); cb.onUndoStatusChanged(false); cb.onRedoStatusChanged(false); });
        return OK;
    }

    public static int WBClearUserContents(long h, long userId, boolean includeStamp, int clearType) { return WBClearContents(h, includeStamp, clearType); }

    public static int WBClearDocContents(long h, String docId, int clearType) {
        Board b = board(h);
        Doc d = b.docs.get(docId);
        if (d == null) return NOT_FOUND;
        for (List<String> p : d.pages) p.removeIf(c -> !c.startsWith("background:"));
        fire(b, RtcWbCallbackImpl::onContentUpdated);
        return OK;
    }

    private static boolean writeImage(Board b, String path) {
        int w = b.width > 0 ? b.width : 640, hh = b.height > 0 ? b.height : 360;
        Bitmap bmp = Bitmap.createBitmap(w, hh, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.argb(Math.round(b.background[3] * 255), Math.round(b.background[0] * 255), Math.round(b.background[1] * 255), Math.round(b.background[2] * 255)));
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static int WBSnapshot(long h, int mode, String path) {
        Board b = board(h);
        if (path == null || path.isEmpty()) return INVALID_ARGS;
        String file = path.endsWith(".png") ? path : new File(path, b.id + "_" + b.doc().currentPage + ".png").getAbsolutePath();
        int r = writeImage(b, file) ? OK : INVALID_STATE;
        fire(b, cb -> cb.onSnapshotComplete(r, file));
        return OK;
    }

    // ---- vision and messages ----
    public static int WBInitVision(long h, int w, int hh, boolean limited) { if (w <= 0 || hh <= 0) return INVALID_ARGS; Board b = board(h); b.width = w; b.height = hh; return OK; }
    public static int WBResetVision(long h) { board(h).scale = 1f; return OK; }

    public static int WBStartShareVision(long h) {
        Board b = board(h);
        b.visionShared = true;
        long me = video.pano.engine.PanoEngine.latest() == null ? 0 : video.pano.engine.PanoEngine.latest().getLocalUserId();
        fire(b, cb -> cb.onVisionShareStarted(me));
        return OK;
    }

    public static int WBStopShareVision(long h) {
        Board b = board(h);
        if (!b.visionShared) return INVALID_STATE;
        b.visionShared = false;
        long me = video.pano.engine.PanoEngine.latest() == null ? 0 : video.pano.engine.PanoEngine.latest().getLocalUserId();
        fire(b, cb -> cb.onVisionShareStopped(me));
        return OK;
    }

    public static int WBStartFollowVision(long h) { board(h).visionFollowed = true; return OK; }
    public static int WBStopFollowVision(long h) { board(h).visionFollowed = false; return OK; }
    public static int WBSyncVision(long h) { return board(h).visionShared ? OK : INVALID_STATE; }
    public static int WBSendMessage(long h, long userId, byte[] data) { return data == null ? INVALID_ARGS : OK; }
    public static int WBBroadcastMessage(long h, byte[] data) { return data == null ? INVALID_ARGS : OK; }
    public static int WBSetFileCachePath(long h, String path) { board(h).cachePath = path; return OK; }

    /** A remote whiteboard user's message reaches this board. */
    public static void remoteMessage(long h, long userId, byte[] data) { fire(board(h), cb -> cb.onMessage(userId, data)); }

    // ---- switches ----
    public static int WBEnableShowDraws(long h, boolean on) { board(h).switches.put("showDraws", on); return OK; }
    public static int WBEnableScaleMove(long h, boolean on) { board(h).switches.put("scaleMove", on); return OK; }
    public static int WBEnableAutoSelected(long h, boolean on) { board(h).switches.put("autoSelected", on); return OK; }
    public static int WBEnableCursorPosSync(long h, boolean on) { board(h).switches.put("cursorPosSync", on); return OK; }
    public static int WBEnableShowRemoteCursor(long h, boolean on) { board(h).switches.put("showRemoteCursor", on); return OK; }
}
