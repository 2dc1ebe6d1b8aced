package com.eldero.android.utils.request;

import com.eldero.android.utils.Constant;

/** builds the gateway requests; without a URL they go to the gateway setting (Constant.JSZW_URL) */
public class NewHttpUtils {

    public static NewJPaaSRequest jpaasPost(String appId, String interfaceId) {
        return new NewJPaaSRequest(Constant.JSZW_URL, appId, interfaceId, "", false);
    }

    public static NewJPaaSRequest jpaasPost(String jpaasUrl, String appId, String interfaceId, String secret, boolean decryptRSA) {
        return new NewJPaaSRequest(jpaasUrl, appId, interfaceId, secret, decryptRSA);
    }

    public static JPaaSUpload jpaasUpload(String appId, String interfaceId) {
        return new JPaaSUpload(Constant.JSZW_URL, appId, interfaceId);
    }
}
