/*
 * UI-thread task posted by hideLoading after join, leave and error callbacks; it hides the live
 * view's loading overlay.
 */
package com.soldanix.video;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final CourseLiveView owner;

    HideLoadingRunnable(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialogView.setVisibility(View.GONE);
    }
}
