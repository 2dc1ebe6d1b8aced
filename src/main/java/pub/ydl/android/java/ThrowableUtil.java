/*
 * Renders a throwable's full printed stack trace, causes included, into a String.
 */
package pub.ydl.android.java;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil{

    public static String getStackTraceString(Throwable e){
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        e.printStackTrace(pw);
        // The PrintWriter has no auto-flush, so it is flushed before the text is read.
        pw.flush();
        return sw.toString();
    }
}
