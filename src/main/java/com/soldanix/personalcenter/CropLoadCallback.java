/*
 * Receives the cropper's image-load outcome for the crop screen. Both success and error are
 * ignored, so a load needs no follow-up here.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.simplecropview.callback.LoadCallback;

class CropLoadCallback implements LoadCallback {
    final CropImageActivity activity;

    CropLoadCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
