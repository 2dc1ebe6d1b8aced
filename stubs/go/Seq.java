// Stand-in for gomobile's runtime class go.Seq and its native library (libgojni).
package go;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for gomobile's runtime class go.Seq and its native library (libgojni). The Go side's
 * objects are plain Java objects here, kept in a table by reference number; the generated
 * bindings reach them through {@link #get(int)}.
 */
public class Seq {
    /** A Java object standing for a Go object. */
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Object> GO_OBJECTS = new HashMap<>();
    private static final Map<Integer, Integer> GO_REFS = new HashMap<>();
    private static int sNextRefnum = -1;

    static {
        // Stands in for System.loadLibrary("gojni").
    }

    public static void touch() {
    }

    /** Registers a Go-side object and returns its reference number (Go's numbers are negative). */
    public static synchronized int track(Object goObject) {
        int refnum = sNextRefnum--;
        GO_OBJECTS.put(refnum, goObject);
        return refnum;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(int refnum) {
        Object o = GO_OBJECTS.get(refnum);
        if (o == null) throw new IllegalStateException("unknown Go reference " + refnum);
        return (T) o;
    }

    public static synchronized void incGoRef(int refnum, Object proxy) {
        GO_REFS.merge(refnum, 1, Integer::sum);
    }

    public static synchronized void trackGoRef(int refnum, Object proxy) {
        GO_REFS.merge(refnum, 1, Integer::sum);
    }
}
