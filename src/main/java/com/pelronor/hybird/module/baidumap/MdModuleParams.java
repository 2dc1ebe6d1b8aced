package com.pelronor.hybird.module.baidumap;

import com.pelronor.hybird.md.engine.webview.MDWebview;

/**
 * 一次模块调用：页面传来的参数、回调 id 与应答的 webview
 */
public class MdModuleParams {
    public String params;
    public String callbackId;
    public MDWebview mdWebview;
}
