/*
 * Toggles QM_MainActivity's expandable panel. The arrow animation is chosen from isRefreshing
 * before the flag is flipped, then the panel gets a 300 ms slide animation.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.action.SlideAnimation;

class TogglePanelClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    TogglePanelClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.isRefreshing) {
            activity.showImage.startAnimation(activity.arrowDownAnimation);
        } else {
            activity.showImage.startAnimation(activity.arrowUpAnimation);
        }

        activity.isRefreshing = !activity.isRefreshing;

        activity.showLayout.startAnimation(new SlideAnimation(activity.showLayout, 300, 0));
    }

}
