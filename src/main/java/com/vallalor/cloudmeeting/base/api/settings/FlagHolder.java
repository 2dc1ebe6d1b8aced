/*
 * Wraps one boolean flag, which stays false until setEnabled changes it.
 */
package com.vallalor.cloudmeeting.base.api.settings;

public class FlagHolder {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
