package com.vallalor.cloudmeeting.base.webview;

/**
 * Javascript 功能接口
 */
public interface JavascriptBridge {
}
