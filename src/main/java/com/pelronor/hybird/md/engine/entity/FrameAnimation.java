package com.pelronor.hybird.md.engine.entity;

/** Moves, scales or fades a frame: {name, delay, duration, translation{x,y}, scale{x,y}, alpha}. */
public class FrameAnimation {
    public String name;
    public long delay;
    public long duration = 300;
    public float alpha = 1f;
    public Point translation;
    public Point scale;

    public static class Point {
        public float x;
        public float y;
    }
}
