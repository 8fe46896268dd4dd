/*
 * Toggles the remark area's expanded state. The arrow animation and the "显示"/"隐藏" label are chosen
 * from autoRefresh before the flag is flipped, then the remark view gets a 300 ms slide animation.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.action.SlideAnimation;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    ToggleVisibilityClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.autoRefresh) {
            activity.showIcon.startAnimation(activity.arrowDownAnimation);
            activity.showTextView.setText("显示");
        } else {
            activity.showIcon.startAnimation(activity.arrowUpAnimation);
            activity.showTextView.setText("隐藏");
        }
        activity.autoRefresh = !activity.autoRefresh;
        activity.remarkView.startAnimation(new SlideAnimation(activity.remarkView, 300, 0));

    }

}
