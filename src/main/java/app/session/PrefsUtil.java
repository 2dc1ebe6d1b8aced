/*
 * Adds nothing to SPUtil; its static helpers can simply be called through this name.
 */
package app.session;

import pub.ydl.android.util.SPUtil;

public class PrefsUtil extends SPUtil {
}
