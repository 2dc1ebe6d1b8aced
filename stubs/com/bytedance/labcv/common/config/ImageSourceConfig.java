// Stand-in for the ByteDance effect SDK's image source settings (com.bytedance.labcv.common.config,
// obfuscated members): what feeds the preview (camera id, video or image path), the requested size,
// and whether the processed output is recorded.
package com.bytedance.labcv.common.config;

public class ImageSourceConfig {
    public enum ImageSourceType {
        TYPE_CAMERA,
        TYPE_VIDEO,
        TYPE_IMAGE
    }

    private ImageSourceType type;
    private String media;
    private int requestWidth;
    private int requestHeight;
    private boolean recordVideo;

    public void a(ImageSourceType type) {
        this.type = type;
    }

    /** Camera id, or the video/image path. */
    public void a(String media) {
        this.media = media;
    }

    public void b(int width) {
        requestWidth = width;
    }

    public void a(int height) {
        requestHeight = height;
    }

    public ImageSourceType e() {
        return type;
    }

    public String b() {
        return media;
    }

    public int d() {
        return requestWidth;
    }

    public int c() {
        return requestHeight;
    }

    public boolean f() {
        return recordVideo;
    }
}
