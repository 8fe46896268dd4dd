package com.soldanix.live.livebg;

/**
 * List item that carries one RecomInfo, set at construction.
 */
public class RecomInfoItem implements b.a.a.d_2{
    public RecomInfo info;
    
    public RecomInfoItem(RecomInfo i) {
        this.info = i;
    }

}
