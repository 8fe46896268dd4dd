/*
 * Handles the coupon list request. Both success and error hide the loading bar if it exists, but
 * only success passes the response to handleCouponResponse.
 */
package com.soldanix.action;

import android.view.View;

class CouponResponseListener implements NetworkRequester.ResponseCallback {
    final CouponDialog dialog;
    
    CouponResponseListener(CouponDialog couponDialog) {
        this.dialog = couponDialog;
    }
    
    public void onSuccess(String res) {
        if (this.dialog.loadingBar != null) {
            this.dialog.loadingBar.setVisibility(View.GONE);
        }
        this.dialog.handleCouponResponse(res);
    }
    
    public void onError2(com.android.volley.VolleyError error) {
        if (this.dialog.loadingBar != null) {
            this.dialog.loadingBar.setVisibility(View.GONE);
        }
    }
}
