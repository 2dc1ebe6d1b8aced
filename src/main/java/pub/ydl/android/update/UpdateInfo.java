/*
 * Holds one update description. Gson can fill it from JSON, with annotated fields read under their
 * names, and UpdateInfoUtil also fills it by hand from a response body. The field initializers act
 * as defaults: no update, not silent, not forced, auto-install on and ignorable. maxTimes,
 * silentDownload, saveFilePath and downloadTaskId carry no annotation, so Gson would use their
 * field names. Because the class is Serializable, an instance can be put into an Intent or Bundle
 * as a whole.
 */
package pub.ydl.android.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * UpdateInfoUtil.parse always sets this to true, so false stays only on instances built some
     * other way, such as from JSON without the key.
     */
    @SerializedName("hasUpdate")
    private boolean hasUpdate = false;

    /**
     * UpdateInfoUtil fills this field and silentDownload from the same response flag.
     */
    @SerializedName("isSilent")
    private boolean isSilent = false;//是否静默下载，不弹框

    @SerializedName("isForce")
    private boolean isForce = false;//是否强制更新

    @SerializedName("isAutoInstall")
    private boolean isAutoInstall = true;//下载完成后是否自动安装

    @SerializedName("isIgnorable")
    private boolean isIgnorable = true;//是否可忽略

    @SerializedName("versionCode")
    private int versionCode;//新版本号

    @SerializedName("versionName")
    private String versionName;//新版本名

    @SerializedName("updateContent")
    private String updateContent;//更新提要

    /**
     * UpdateApkUtil splits this at its last slash into a base and a path. An empty value makes
     * showDownloadDialog report an error at once.
     */
    @SerializedName("url")
    private String url;//新版本apk下载地址

    /**
     * UpdateApkUtil compares the lowercased value to the downloaded file's hash and also uses it
     * as the file name.
     */
    @SerializedName("md5")
    private String md5;//md5

    @SerializedName("sha256")
    private String sha256;

    @SerializedName("size")
    private long size;//apk大小

    private int maxTimes = 0;//最多显示次数

    private boolean silentDownload;//是否静默下载

    private String saveFilePath;//保存路径

    private int downloadTaskId;//下载任务ID

    public int getDownloadTaskId() {
        return downloadTaskId;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        this.downloadTaskId = downloadTaskId;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public String getMd5() {
        return md5;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public String getSha256() {
        return sha256;
    }

    public long getSize() {
        return size;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isAutoInstall() {
        return isAutoInstall;
    }

    /**
     * DownloadManagerReceiver suppresses its completion toast when this is true.
     */
    public boolean isForce() {
        return isForce;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isIgnorable() {
        return isIgnorable;
    }

    public boolean isSilent() {
        return isSilent;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public void setAutoInstall(boolean autoInstall) {
        isAutoInstall = autoInstall;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setIgnorable(boolean ignorable) {
        isIgnorable = ignorable;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSilent(boolean silent) {
        isSilent = silent;
    }

    public void setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
