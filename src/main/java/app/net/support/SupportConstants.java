/*
 * Defines shared string constants: server response codes, two HTTP status strings and the base
 * service address. Classes implement or reference this interface to use them unqualified. All
 * fields are implicitly public static final.
 */
package app.net.support;

import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;

public interface SupportConstants {

    /* =======下面是返回值======= */
    String RESPONSE_CODE_1053 = "1053";;
    /**
     * Codes are Strings, not ints, so compare them with equals against the response's code text. A
     * numeric comparison or == on differently built strings will not match.
     */
    String RESPONSE_CODE_1025 = "1025";
    String RESPONSE_CODE_1026 = "1026";
    String RESPONSE_CODE_1027 = "1027";
    String RESPONSE_CODE_1052 = "1052";
    String RESPONSE_CODE_1055 = "1055";
    String RESPONSE_CODE_1041 = "1041";
    String RESPONSE_CODE_1038 = "1038";
    String RESPONSE_CODE_1028 = "1028";
    String RESPONSE_CODE_1030 = "1030";
    String RESPONSE_CODE_1029 = "1029";
    String RESPONSE_CODE_1074 = "1074";
    String RESPONSE_CODE_1032 = "1032";


    String RESPONSE_CODE_1044 = "1044";
    String RESPONSE_CODE_1082 = "1082";

    String RESPONSE_CODE_1081 = "1081";
    /**
     * HTTP_OK, HTTP_FORBIDDEN and HTTP_SERVER_ERROR are also held as text, so they compare with
     * the same equals rule as the numeric response codes.
     */
    String HTTP_OK = "200"; //成功
    String RESPONSE_CODE_1001 = "1001";
    String RESPONSE_CODE_1019 = "1019";

    String RESPONSE_CODE_1020 = "1020";
    String HTTP_FORBIDDEN = "403";
    String HTTP_SERVER_ERROR = "500"; //服务器错误

    String RESPONSE_CODE_1000 = "1000";
    String RESPONSE_CODE_1002 = "1002";
    String RESPONSE_CODE_1003 = "1003";
    String RESPONSE_CODE_1004 = "1004";
    String RESPONSE_CODE_1005 = "1005";
    String RESPONSE_CODE_1006 = "1006";
    String RESPONSE_CODE_1007 = "1007";
    String RESPONSE_CODE_1008 = "1008";
    String RESPONSE_CODE_1009 = "1009";
    String RESPONSE_CODE_1010 = "1010";
    String RESPONSE_CODE_1011 = "1011";
    String RESPONSE_CODE_1012 = "1012";
    String RESPONSE_CODE_1013 = "1013";
    String RESPONSE_CODE_1014 = "1014";
    String RESPONSE_CODE_1015 = "1015";
    String RESPONSE_CODE_1024 = "1024";

    String RESPONSE_CODE_1017 = "1017";
    String RESPONSE_CODE_1018 = "1018";

    String RESPONSE_CODE_1016 = "1016";


    /**
     * Holds the value of EnvironmentConfig.userServiceUrl at the moment this interface's fields
     * are initialised. The name says key, but the value is the user service address.
     */
    String BASE_ENVIRONMENT_KEY = EnvironmentConfig.userServiceUrl;

}
