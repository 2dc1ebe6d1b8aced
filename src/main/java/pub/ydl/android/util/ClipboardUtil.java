/*
 * Writes to and clears the primary clipboard, labelling each clip with the app's package name.
 */
package pub.ydl.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import pub.ydl.android.YdlUtil;
import pub.ydl.android.util.service.SystemServiceUtil;

public class ClipboardUtil {

    public static void clear() {
        Context context = YdlUtil.getAppContext();
        String packageName = context.getPackageName();
        ClipboardManager manager = SystemServiceUtil.getClipboardManager();
        // Clearing stores a plain-text clip with null text rather than removing the clip.
        ClipData clip = ClipData.newPlainText(packageName, null);
        manager.setPrimaryClip(clip);
    }

    public static boolean copyText(CharSequence text) {
        Context context = YdlUtil.getAppContext();
        String packageName = context.getPackageName();
        ClipboardManager manager = SystemServiceUtil.getClipboardManager();
        ClipData data = ClipData.newPlainText(packageName, text);
        manager.setPrimaryClip(data);
        // Returns true only when reading the clip back gives a first item whose text matches the
        // input character for character.
        ClipData test = manager.getPrimaryClip();
        return test != null && test.getItemCount() > 0 && test.getItemAt(0).getText().toString().contentEquals(text);
    }
}
