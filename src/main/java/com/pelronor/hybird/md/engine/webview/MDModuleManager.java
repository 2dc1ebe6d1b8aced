package com.pelronor.hybird.md.engine.webview;

import android.content.Context;

import com.pelronor.hybird.md.engine.bridge.MDModule;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The modules of one webview, found by the name a page calls them with. "md" is always there;
 * other modules come in by {@link #registerModuleClass}.
 */
public class MDModuleManager {
    private static final Map<String, Class<? extends MDModule>> MODULE_CLASSES = new HashMap<>();

    static {
        registerByName("md", "com.pelronor.hybird.md.engine.bridge.JSBridge");
        // the other modules, by the name of their package
        registerByName("contact", "com.pelronor.hybird.module.contact.Contact");
        registerByName("photoBrowser", "com.solnoro.hybird.module.photobrowser.PhotoBrowser");
        registerByName("mdMediaSelector", "com.pelronor.hybird.module.mdMediaSelector.MDMediaSelector");
        registerByName("mdJSYBFaceSdk", "com.pelronor.hybird.module.mdJSYBFaceSdk.MDJSYBFaceSdk");
        registerByName("mdTYYMeeting", "com.pelronor.hybird.module.mdTYYMeeting");
        registerByName("mdUIMPush", "com.pelronor.hybird.module.mdUIMPush.MDUIMPush");
        registerByName("mdKeepProcess", "com.pelronor.mdKeepProcess.MDKeepProcess");
        registerByName("fileManager", "com.pelronor.hybird.module.filemanager.ModuleFileManager");
    }

    @SuppressWarnings("unchecked")
    private static void registerByName(String name, String className) {
        try {
            MODULE_CLASSES.put(name, (Class<? extends MDModule>) Class.forName(className));
        } catch (ClassNotFoundException ignored) {
            // the module is not in this build
        }
    }

    public static void registerModuleClass(String name, Class<? extends MDModule> cls) {
        MODULE_CLASSES.put(name, cls);
    }

    private final Context context;
    private final MDWebview webview;
    private final Map<String, MDModule> modules = new HashMap<>();

    public MDModuleManager(Context context, MDWebview webview) {
        this.context = context;
        this.webview = webview;
    }

    /** The webview's instance of the module, made on first use; null for an unknown name. */
    public synchronized MDModule getModule(String name) {
        MDModule module = modules.get(name);
        if (module != null) {
            return module;
        }
        Class<? extends MDModule> cls = MODULE_CLASSES.get(name);
        if (cls == null) {
            return null;
        }
        try {
            Constructor<? extends MDModule> c = cls.getConstructor(Context.class, MDWebview.class);
            module = c.newInstance(context, webview);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create module " + name, e);
        }
        modules.put(name, module);
        return module;
    }

    public synchronized void clean() {
        for (MDModule m : modules.values()) {
            m.clean();
        }
        modules.clear();
    }
}
