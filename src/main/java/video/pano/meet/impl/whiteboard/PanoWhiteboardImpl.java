/*
 * Keeps one RtcWhiteboardImpl per whiteboard id over a single native engine handle, tracks which
 * board is current, and relays native start and stop events to an optional app Callback. The
 * constructor registers this object with the native side, and init() creates the board with id
 * "default". switchWhiteboard asks the native side first and only then updates the current board,
 * creating and caching a board on first use. Every new board gets the cache path through
 * setupWhiteboard, so setupDefaultCachePath affects only boards created after it runs. clear()
 * destroys and forgets every board, while close() only closes them and keeps the map.
 */
package video.pano.meet.impl.whiteboard;

import video.pano.engine.WhiteboardJni;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoWhiteboard;
import video.pano.meet.api.RtcWhiteboard;
import video.pano.rtc.impl.PLogger;

public class PanoWhiteboardImpl implements PanoWhiteboard, PanoWbCallbackImpl {

    private static final String TAG = "[pano]";

    /**
     * Native engine handle passed to every JNI call and to every board created here.
     */
    private final long mNativeHandle;

    /**
     * Current board; null after clear() until init() or a successful switch sets it again.
     */
    private RtcWhiteboardImpl mWhiteboard;
    /**
     * Boards keyed by whiteboard id; entries stay until clear().
     */
    private final HashMap<String, RtcWhiteboardImpl> mWhiteboardMap = new HashMap<>();

    private Callback mCallback;
    /**
     * Becomes null if the cache directory cannot be created, in which case new boards get no path.
     */
    private String mCachePath = "";

    public PanoWhiteboardImpl(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
        // Registration happens in the constructor, so native events can arrive before setCallback;
        // such events are logged but not forwarded.
        WBSetCallback(nativeHandle, this);
    }

    @Override
    public Constants.QResult setCallback(Callback callback) {
        mCallback = callback;
        return Constants.QResult.OK;
    }

    @Override
    public RtcWhiteboard getCurrentWhiteboard() {
        return mWhiteboard;
    }

    @Override
    public RtcWhiteboard getWhiteboard(String whiteboardId) {
        return mWhiteboardMap.get(whiteboardId);
    }

    @Override
    public Constants.QResult switchWhiteboard(String whiteboardId) {
        // The native switch runs first; on any non-OK result the current board and the map stay
        // unchanged.
        Constants.QResult result = Constants.QResult.valueOf(WBSwitchWhiteboard(mNativeHandle, whiteboardId));
        if (result != Constants.QResult.OK) {
            return result;
        }
        // A cached board is reused; otherwise a new one is built, given the cache path and stored,
        // so a later getWhiteboard(id) returns that same instance.
        mWhiteboard = mWhiteboardMap.get(whiteboardId);
        if (mWhiteboard == null) {
            RtcWhiteboardImpl whiteboard = new RtcWhiteboardImpl(mNativeHandle, whiteboardId);
            setupWhiteboard(whiteboard);
            mWhiteboardMap.put(whiteboardId, whiteboard);
            mWhiteboard = whiteboard;
        }
        return Constants.QResult.OK;
    }

    public void init() {
        // Creates the board that is current before any switch, under the fixed id "default".
        mWhiteboard = new RtcWhiteboardImpl(mNativeHandle, "default");
        setupWhiteboard(mWhiteboard);
        mWhiteboardMap.put("default", mWhiteboard);
    }

    public void close() {
        // Closes each board but keeps it in the map, so getCurrentWhiteboard and getWhiteboard
        // still return the closed instances.
        for (RtcWhiteboardImpl whiteboard : mWhiteboardMap.values()) {
            whiteboard.close();
        }
    }

    public void clear() {
        // Destroys each board, then empties the map and the current pointer, so a later switch
        // builds fresh boards.
        for (RtcWhiteboardImpl whiteboard : mWhiteboardMap.values()) {
            whiteboard.destroy();
        }
        mWhiteboardMap.clear();
        mWhiteboard = null;
    }

    private void setupWhiteboard(RtcWhiteboardImpl whiteboard) {
        if (mCachePath != null) {
            whiteboard.setFileCachePath(mCachePath);
        } else {
            PLogger.w(TAG, "PanoWhiteboard.setupWhiteboard cache path is null");
        }
    }

    public void setupDefaultCachePath(Context context) {
        // Prefers the external cache directory and falls back to the internal cache when
        // getExternalCacheDir returns null.
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        mCachePath = file.getAbsolutePath();
        if (mCachePath != null) {
            // Example: a cache directory /x/cache gives /x/cache/mango/; mkdir creates only that
            // last level, and on failure the path becomes null so setupWhiteboard skips it.
            mCachePath += "/mango/";
            file = new File(mCachePath);
            if (!file.exists() && !file.mkdir()) {
                PLogger.w(TAG, "PanoWhiteboard.setupDefaultCachePath mkdir failed");
                mCachePath = null;
            }
        } else {
            PLogger.w(TAG, "PanoWhiteboard.setupDefaultCachePath get path failed");
        }
    }

    /**
     * Thin wrappers over WhiteboardJni that return the native result code, which switchWhiteboard
     * maps through QResult.valueOf.
     */
    private int WBSetCallback(long nativeHandle, PanoWbCallbackImpl callback) { return WhiteboardJni.WBSetCallback(nativeHandle, callback); }
    private int WBSwitchWhiteboard(long nativeHandle, String whiteboardId) { return WhiteboardJni.WBSwitchWhiteboard(nativeHandle, whiteboardId); }

    @Override
    public void onWhiteboardStarted(String whiteboardId) {
        PLogger.i(TAG, "PanoWhiteboard.onWhiteboardStart " + whiteboardId);
        if (mCallback != null) {
            mCallback.onWhiteboardStarted(whiteboardId);
        }
    }

    @Override
    public void onWhiteboardStopped(String whiteboardId) {
        PLogger.i(TAG, "PanoWhiteboard.onWhiteboardStop " + whiteboardId);
        if (mCallback != null) {
            mCallback.onWhiteboardStopped(whiteboardId);
        }
        // After the app is told, the stopped board is closed but stays in the map and may still be
        // the current board.
        RtcWhiteboardImpl whiteboard = mWhiteboardMap.get(whiteboardId);
        if (whiteboard != null) {
            whiteboard.close();
        }
    }

}
