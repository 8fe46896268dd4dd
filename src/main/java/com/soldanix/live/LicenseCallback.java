/*
 * Fills a layout with license text from the server. A first "<|>" field of "1" renders the third
 * field into the layout through RichTextRenderer; any other status shows the second field as a
 * toast.
 */
package com.soldanix.live;

import android.widget.LinearLayout;

import com.soldanix.action.NetworkRequester;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LicenseCallback implements NetworkRequester.ResponseCallback {
    
    final LicenseActivity activity;
    final LinearLayout layout;
    
    LicenseCallback(LicenseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    
    @Override
    public void onSuccess(String response) {
        String[] arrayData = response.split("<\\|>");
        // A success response needs at least three fields and any other response at least two.
        if (arrayData[0].equals("1")) {
            RichTextRenderer helper = new RichTextRenderer(activity);
            helper.fillLayoutWithC5(layout, arrayData[2]);
        } else {
            ToastUtil.showShortToast(activity, arrayData[1]);
        }
    }
    
    @Override
    public void onError2(com.android.volley.VolleyError error) {
    
    }
}
