package com.pelronor;

public interface BridgeDelegate {
}
