package com.belvalin.ybtproduct.base.update.data;

import java.io.Serializable;

/**
 * The newest version of the app the server offers: its version code, notes (HTML), download URL,
 * file name and size, and whether the update is required.
 */
public class AppInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int versionCode;
    private String versionName;
    private String comment;
    private String dUrl;
    private String apkName;
    private long fileSize;
    private boolean necessary;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getdUrl() {
        return dUrl;
    }

    public void setdUrl(String dUrl) {
        this.dUrl = dUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isNecessary() {
        return necessary;
    }

    public void setNecessary(boolean necessary) {
        this.necessary = necessary;
    }
}
