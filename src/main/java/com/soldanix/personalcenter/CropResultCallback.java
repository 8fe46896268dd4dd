/*
 * Receives the cropped bitmap result. Success does nothing here, and an error only closes the
 * progress dialog.
 */
package com.soldanix.personalcenter;

import android.graphics.Bitmap;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.simplecropview.callback.CropCallback;

class CropResultCallback implements CropCallback {
    final CropImageActivity activity;

    CropResultCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onSuccess(Bitmap cropped) {
    }

    @Override
    public void onError() {
        // Without this, the shared progress dialog would stay on screen after a failed crop.
        DialogUtils.dismissProgress();
    }
}
