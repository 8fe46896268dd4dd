/*
 * Single-method callback that receives a new boolean value from its caller.
 */
package com.soldanix.live.livebg;

public interface BooleanListener {
    public void onChanged(boolean newValue);
}
