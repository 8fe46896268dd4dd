/*
 * Holds one enabled flag, fixed at construction and visible within the package.
 */
package com.soldanix.live.livebg;

public class SwitchItem {
    
    boolean enabled;
    
    public SwitchItem(boolean enabled) {
        this.enabled = enabled;
    }
}
