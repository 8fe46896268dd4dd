/*
 * Closes the QR image screen on click by finishing QRImageActivity, returning to the screen below
 * it.
 */
package com.soldanix.personalcenter;

import android.view.View;

class QRImageCloseClickListener implements View.OnClickListener {
    final QRImageActivity activity;

    QRImageCloseClickListener(QRImageActivity qRImageActivity) {
        this.activity = qRImageActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
