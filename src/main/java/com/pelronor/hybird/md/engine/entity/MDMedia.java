package com.pelronor.hybird.md.engine.entity;

/** A getMedia request: where from (album/camera), what (pic/video/all), how to return and compress. */
public class MDMedia {
    public String sourceType = "album";
    public String mediaType = "pic";
    public String destinationType = "url";
    public String encodingType = "jpg";
    public int quality = 50;
    public int targetWidth;
    public int targetHeight;
    public boolean saveToPhotoAlbum;
    public int cameraId;
    public boolean isGetOriginDate;
    public int compressMaxSize;
    public int selectMaxSize;
}
