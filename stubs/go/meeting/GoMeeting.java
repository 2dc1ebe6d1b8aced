// Stand-in for the package-level functions of the gomobile-built signalling package "meeting" (libgojni).
package go.meeting;

import go.Seq;

/** Stand-in for the package-level functions of the gomobile-built signalling package "meeting" (libgojni). */
public final class GoMeeting {
    public static void _init() {
    }

    public static int newControlSignal() {
        return Seq.track(new GoControlSignal());
    }
}
