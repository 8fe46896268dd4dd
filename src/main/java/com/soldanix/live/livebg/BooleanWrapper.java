/*
 * Holds one boolean flag, readable through isEnabled.
 */
package com.soldanix.live.livebg;

public class BooleanWrapper {
    boolean enabled;

    public BooleanWrapper(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
