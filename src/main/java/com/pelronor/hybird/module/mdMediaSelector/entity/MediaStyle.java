package com.pelronor.hybird.module.mdMediaSelector.entity;

/**
 * open 的参数。mediaStyle：0 图片和视频，1 图片，2 视频（PictureSelector 的 SelectMimeType）
 */
public class MediaStyle {
    private int mediaStyle = 1;
    private int selectNum = 1;
    private boolean isCamera;
    private boolean isCrop;
    private boolean isSquare;
    private boolean isCompress;
    private boolean isGif;
    private boolean isShowMedia;
    private boolean isGetPathBase64;
    private String imageFormat;
    private int videoTime;
    private int videoMinTime;

    public int getMediaStyle() {
        return mediaStyle;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public boolean isSquare() {
        return isSquare;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public boolean isGif() {
        return isGif;
    }

    public boolean isShowMedia() {
        return isShowMedia;
    }

    public boolean isGetPathBase64() {
        return isGetPathBase64;
    }

    public String getImageFormat() {
        return imageFormat;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getVideoMinTime() {
        return videoMinTime;
    }
}
