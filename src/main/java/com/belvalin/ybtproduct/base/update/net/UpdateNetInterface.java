package com.belvalin.ybtproduct.base.update.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.update.data.AppInfoEntity;

import retrofit.http.POST;
import retrofit.http.Path;

public interface UpdateNetInterface {
    /** The newest version offered for the package; the caller compares its version code. */
    @POST("/appversion/v1.0/check/{pkg}/{versionCode}.action")
    void checkUpdate(@Path("pkg") String pkg, @Path("versionCode") int versionCode, NCallback<AppInfoEntity> callback);
}
