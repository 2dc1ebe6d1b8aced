/*
 * Finds the stack frame just outside a given class, that is, the caller of that class.
 */
package pub.ydl.android.java;

public class StackTraceUtil {

    public static String getUpStackTraceClassName(Class<?> except) {
        StackTraceElement element = getUpStackTraceElement(except);
        return element != null ? element.getClassName() : null;
    }

    public static StackTraceElement getUpStackTraceElement(Class<?> except) {
        StackTraceElement[] arr = Thread.currentThread().getStackTrace();
        // Scans from the innermost frame outward: once a frame of except is seen, the next frame
        // of any other class is returned. Example: for frames getStackTrace, StackTraceUtil,
        // Logger.log, Main.run with except Logger, Main.run is returned. The result is null when
        // except is not on the stack or only its frames follow.
        boolean isFound = false;
        for (StackTraceElement item : arr) {
            if (item.getClassName() != null) {
                // Exact name match, so frames of inner classes or subclasses of except count as
                // other classes.
                boolean isExceptFrame = item.getClassName().equals(except.getName());
                if (isFound && !isExceptFrame) {
                    return item;
                }
                if (isExceptFrame) {
                    isFound = true;
                }
            }
        }
        return null;
    }
}
