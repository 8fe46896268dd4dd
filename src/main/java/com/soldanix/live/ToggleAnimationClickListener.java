/*
 * Toggles the intro panel of WatchCBGActivity on click.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.SlideAnimation;

class ToggleAnimationClickListener implements View.OnClickListener {
    final WatchCBGActivity activity;
    ToggleAnimationClickListener(WatchCBGActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        // pending picks the animation: true plays collapseAnim on showImage and false plays
        // expandAnim, then the flag flips so the next click plays the other one.
        if (activity.pending) {
            activity.showImage.startAnimation(activity.collapseAnim);
        } else {
            activity.showImage.startAnimation(activity.expandAnim);
        }
        activity.pending = !activity.pending;
        // The slide animation on introLayout runs on every click, whichever way pending pointed.
        activity.introLayout.startAnimation(new SlideAnimation(activity.introLayout, 300, 0));
    }
}
