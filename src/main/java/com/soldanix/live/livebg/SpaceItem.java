/*
 * Empty type with only a no-argument constructor; it carries no data.
 */
package com.soldanix.live.livebg;

public class SpaceItem {

    public SpaceItem() {
    }

}
