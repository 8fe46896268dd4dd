/*
 * Wraps one RecomInfo in a public field set at construction.
 */
package com.soldanix.live.livebg;

public class RecomInfoItem {
    public RecomInfo info;
    
    public RecomInfoItem(RecomInfo i) {
        this.info = i;
    }

}
