package com.belvalin.ybtproduct.store.promotion;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.store.promotion.data.ECSplashScreenEntity;

import java.util.List;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Splash ads and the theme setting (paths as in global.Urls).
 */
public interface PromotionNetOperate {

    /** The splash ads of a city (region code). */
    @POST("/splashscreen/getList/{cityid}.action")
    void getAdImageList(@Path("cityid") String cityid, NCallback<List<ECSplashScreenEntity>> callback);

    /** The app theme: "1" is the grey (memorial) theme. */
    @POST("/homebutton/v1.0/memorialized.action")
    void getThemeConfig(NCallback<String> callback);
}
