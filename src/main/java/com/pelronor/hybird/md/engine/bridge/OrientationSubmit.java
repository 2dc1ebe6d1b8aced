package com.pelronor.hybird.md.engine.bridge;

public interface OrientationSubmit {
    void submit(int orientation);
}
