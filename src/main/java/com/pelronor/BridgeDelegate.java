package com.pelronor;

/** The type of JSBridge.delegate; nothing in the tree calls a member of it. */
public interface BridgeDelegate {
}
