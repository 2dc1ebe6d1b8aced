package com.pelronor.hybird.md.engine.window;

public interface IFrameGroupPage {
    void destory();
}
