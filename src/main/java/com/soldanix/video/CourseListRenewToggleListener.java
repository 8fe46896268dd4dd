/*
 * Toggles the subscription panel of the course list header. Each click flips the renew label
 * between its two texts and starts a SlideAnimation, with the same 300 argument and direction, on
 * both the price bar and the plans list.
 */
package com.soldanix.video;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.SlideAnimation;

class CourseListRenewToggleListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListRenewToggleListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label text is the only state kept. When it is the renew text, isVisible is true and
        // the label becomes the hide text; otherwise the reverse happens. The response callback
        // sets the hide text when it opens the panel in renew mode.
        boolean isVisible = TextUtils.equals(activity.headerHolder.tvRenew.getText().toString(), "续订");
        String sRenew = isVisible ? "隐藏" : "续订";
        activity.headerHolder.tvRenew.setText(sRenew);
        activity.linCourseListPrice.startAnimation(new SlideAnimation(activity.linCourseListPrice, 300, isVisible));
        activity.headerHolder.linSubscribe.startAnimation(new SlideAnimation(activity.headerHolder.linSubscribe, 300, isVisible));
    }
}
