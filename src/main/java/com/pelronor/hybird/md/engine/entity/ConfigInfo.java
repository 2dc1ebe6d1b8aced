package com.pelronor.hybird.md.engine.entity;

/** The app's config.json in assets: {"appInfo":{"version":..}}. */
public class ConfigInfo {
    public AppInfo appInfo;

    public static class AppInfo {
        public String version;
        public String id;
    }
}
