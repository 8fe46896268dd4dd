/*
 * Also wraps one RecomInfo in a public field given at construction.
 */
package com.soldanix.live.livebg;

public class RecomInfoWrapper {
    public RecomInfo info;
    
    public RecomInfoWrapper(RecomInfo info) {
        this.info = info;
    }
}
