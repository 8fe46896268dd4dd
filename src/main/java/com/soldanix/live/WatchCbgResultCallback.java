/*
 * Receives query results for WatchCBGActivity.
 */
package com.soldanix.live;

import com.soldanix.action.ProductQuery;

class WatchCbgResultCallback implements ProductQuery.QueryCallback {
    final WatchCBGActivity activity;
    WatchCbgResultCallback(WatchCBGActivity activity){this.activity=activity;}
    @Override
    public void onResult(boolean isloading, String result) {
        // Only when isloading is true is the result stored in res and then parseData called, in
        // that order; otherwise, and on failure, nothing happens.
        if (isloading) {
            activity.res = result;
            activity.parseData();
        }
    }
    @Override
    public void onFailure() {
    }
}
