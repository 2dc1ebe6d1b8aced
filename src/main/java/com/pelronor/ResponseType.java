/*
 * Seven constants for the form a response is delivered in; declaration order fixes their ordinals.
 */
package com.pelronor;

/**
 网络请求回调的响应类型。
 */
public enum ResponseType {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY,
    OK_HTTP_RESPONSE,
    BITMAP,
    PREFETCH,
    PARSED,
}
