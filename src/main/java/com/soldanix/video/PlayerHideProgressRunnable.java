/*
 * Runnable that hides the loading view with GONE, which also frees the space the view took in the
 * layout.
 */
package com.soldanix.video;

import android.view.View;

class PlayerHideProgressRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerHideProgressRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
