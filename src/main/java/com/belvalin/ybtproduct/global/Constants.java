package com.belvalin.ybtproduct.global;

/**
 * The cities of Jiangsu province served by the app (GB2260 codes), in matching order.
 */
public class Constants {

    public static final String[] REGION_ALL_CODE = {"320100", "320200", "320300", "320400", "320500",
            "320600", "320700", "320800", "320900", "321000", "321100", "321200", "321300"};

    public static final String[] REGION_ALL_NAME = {"南京市", "无锡市", "徐州市", "常州市", "苏州市",
            "南通市", "连云港市", "淮安市", "盐城市", "扬州市", "镇江市", "泰州市", "宿迁市"};
}
