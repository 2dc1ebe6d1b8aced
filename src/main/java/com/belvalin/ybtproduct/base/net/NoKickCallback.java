package com.belvalin.ybtproduct.base.net;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * A callback for calls whose failure must not end the session (e.g. the push unbind at logout).
 */
public abstract class NoKickCallback<T> extends NCallback<T> {

    public NoKickCallback(Context context, Class<T> clazz) {
        super(context, clazz);
    }

    public NoKickCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
    }
}
