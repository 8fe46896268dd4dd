/*
 * Click handler that flips the activity's shared pending flag, plays the image animation that
 * matches the flag's old value, and slides the intro layout each time.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.SlideAnimation;

class CbgToggleClickListener implements View.OnClickListener {
    final CBGActivity activity;

    CbgToggleClickListener(CBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The flag is read before it is flipped, so a click while it is true collapses the image
        // and sets it false, and the next click expands it again.
        if (activity.pending)
            activity.showImage.startAnimation(activity.collapseAnim);
        else
            activity.showImage.startAnimation(activity.expandAnim);

        activity.pending = !activity.pending;

        activity.introLayout.startAnimation(new SlideAnimation(
                activity.introLayout, 300, 0));
    }
}
