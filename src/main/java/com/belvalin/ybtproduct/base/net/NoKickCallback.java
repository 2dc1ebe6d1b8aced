package com.belvalin.ybtproduct.base.net;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * An NCallback for calls whose failure must not end the user's session (used while logging out).
 * NCallback itself never ends the session, so this adds nothing to it.
 */
public abstract class NoKickCallback<T> extends NCallback<T> {

    public NoKickCallback(Context context, Class<T> cls) {
        super(context, cls);
    }

    public NoKickCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
    }
}
