/*
 * Handles the server reply after the cropped photo is submitted. Replies are split on the literal
 * "<|>" separator: field 0 is the status and field 1 a message that is toasted on either outcome.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CropSubmitCallback implements ResponseCallback {
    final CropImageActivity activity;

    CropSubmitCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            // Status "1" reports result code 200 to the caller and closes the crop screen. Any
            // other status leaves the screen open after showing the message.
            if (arr[0].equals("1")) {
                ToastUtil.showShortToast(this.activity, arr[1]);
                this.activity.setResult(200);
                this.activity.finish();
                return;
            }
            ToastUtil.showShortToast(this.activity, arr[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A network error only closes the progress dialog and shows nothing.
        DialogUtils.dismissProgress();
    }
}
