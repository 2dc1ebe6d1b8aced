package com.pelronor.hybird.md.engine.window;

public interface IFramePage {
    void destory();
}
