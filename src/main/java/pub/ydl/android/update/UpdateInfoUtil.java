/*
 * Builds a new UpdateInfo from one update entry of an HTTP response body and always marks it as an
 * available update. The response's silent-download flag feeds both isSilent and silentDownload.
 * sha256, saveFilePath, maxTimes and downloadTaskId keep their defaults.
 */
package pub.ydl.android.update;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;

public class UpdateInfoUtil {

    public static UpdateInfo parse(WrapRep.ErrorBean.RespBodyBean respBody){
        UpdateInfo info = new UpdateInfo();
        info.setHasUpdate(true);
        info.setIgnorable(respBody.isIgnorable());
        info.setSilent(respBody.isSilentDownload());
        info.setForce(respBody.isForceUpdate());
        info.setSilentDownload(respBody.isSilentDownload());
        info.setAutoInstall(respBody.isAutoInstall());
        info.setVersionCode(respBody.getNewVersion());
        info.setVersionName(respBody.getVersionName());
        info.setUpdateContent(respBody.getUpdateContent());
        info.setUrl(respBody.getUrl());
        info.setMd5(respBody.getMd5());
        info.setSize(respBody.getSize());
        return info;
    }

}
