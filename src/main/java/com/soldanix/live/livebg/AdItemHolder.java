/*
 * Holds one RecomInfo in a public field assigned at construction.
 */
package com.soldanix.live.livebg;

public class AdItemHolder {
    public RecomInfo data;

    public AdItemHolder(RecomInfo data) {
        this.data = data;
    }
}
