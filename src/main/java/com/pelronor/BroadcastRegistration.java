package com.pelronor;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class BroadcastRegistration {
    private final IntentFilter filter;
    private final BroadcastReceiver receiver;

    public BroadcastRegistration(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }

    public IntentFilter getFilter() {
        return filter;
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }
}
