/*
 * Holds one RecomInfo in a public field, set by the constructor.
 */
package com.soldanix.live.livebg;

public class AdItemData {
    public RecomInfo data;

    public AdItemData(RecomInfo data) {
        this.data = data;
    }
}
