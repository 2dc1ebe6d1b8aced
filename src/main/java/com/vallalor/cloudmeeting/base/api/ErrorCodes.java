/*
 * Numeric error codes the API can return in an error bean, kept as plain int constants.
 */
package com.vallalor.cloudmeeting.base.api;

/**
 * Api返回错误码
 */

public interface ErrorCodes {
    int ERROR_CODE_20486 = 20486;
    int ERROR_CODE_1135 = 1135;
    int ERROR_CODE_20538 = 20538;
    int ERROR_CODE_20495 = 20495;
    int ERROR_CODE_20628 = 20628;
    int ERROR_CODE_20484 = 20484;
    int ERROR_CODE_20521 = 20521;

    int ERROR_CODE_32768 = 32768;
    int ERROR_CODE_32769 = 32769;
    int ERROR_CODE_32770 = 32770;

    /**
     * ApiObserver.onNext drops beans with this code or 1136 without calling onApiError.
     */
    int ERROR_CODE_1109 = 1109;

    int ERROR_CODE_1136 = 1136;

    int ERROR_CODE_1068 = 1068;

    int ERROR_CODE_1303 = 1303;

    int ERROR_CODE_1066 = 1066;

    int ERROR_CODE_1428 = 1428;

}
