// Stand-in for the ByteDance effect SDK's video player events (com.bytedance.labcv.common.imgsrc.video,
// obfuscated name e): only its listener d is used by the app.
package com.bytedance.labcv.common.imgsrc.video;

public class e {
    /** a(): playback finished; a(fps): frame rate; a(fps, size, bitrate): stream facts. */
    public interface d {
        void a();

        void a(int fps);

        void a(int fps, int size, int bitrate);
    }
}
