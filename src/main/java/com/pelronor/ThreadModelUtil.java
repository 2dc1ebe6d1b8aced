package com.pelronor;

import com.pelronor.hybird.md.engine.bridge.INativieMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a module's JS method by name: {@code public void|String name(String params, String callbackId)}.
 */
public class ThreadModelUtil {

    private static Method find(Class<?> cls, String name) {
        if (name == null) {
            return null;
        }
        try {
            Method m = cls.getMethod(name, String.class, String.class);
            Class<?> r = m.getReturnType();
            return r == void.class || r == String.class ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The thread model of the bridge's method: sync for a String result, main thread otherwise. */
    public static int getThreadModel(String name) {
        Method m;
        try {
            m = find(Class.forName("com.pelronor.hybird.md.engine.bridge.JSBridge"), name);
        } catch (ClassNotFoundException e) {
            m = null;
        }
        if (m == null) {
            return INativieMethod.THREAD_UNKNOWN;
        }
        return m.getReturnType() == String.class ? INativieMethod.THREAD_SYNC : INativieMethod.THREAD_MAIN;
    }

    /**
     * A module without a dispatcher of its own, called by method name: String methods answer
     * synchronously, void methods run on the main thread.
     */
    public static INativieMethod byName(final Object module) {
        return new INativieMethod() {
            @Override
            public String callNative(String name, String param, String callbackId) {
                return invoke(module, name, param, callbackId);
            }

            @Override
            public int threadModel(String name) {
                Method m = find(module.getClass(), name);
                if (m == null) {
                    return INativieMethod.THREAD_UNKNOWN;
                }
                return m.getReturnType() == String.class ? INativieMethod.THREAD_SYNC : INativieMethod.THREAD_MAIN;
            }
        };
    }

    public static String invoke(Object module, String name, String param, String callbackId) {
        Method m = find(module.getClass(), name);
        if (m == null) {
            throw new IllegalArgumentException("no method " + name);
        }
        try {
            Object r = m.invoke(module, param, callbackId);
            return r instanceof String ? (String) r : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) {
                throw (RuntimeException) c;
            }
            throw new IllegalStateException(c);
        }
    }
}
