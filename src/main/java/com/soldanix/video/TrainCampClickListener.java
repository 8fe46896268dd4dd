/*
 * Opens the training camp screen for the current course, but only after it passes two gates: a
 * login prompt and an unlock check.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.live.TrainCampActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;

class TrainCampClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    TrainCampClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click stops here whenever showLoginPrompt returns true, before any unlock check.
        if (DialogUtils.showLoginPrompt(activity.context)) {
            return;
        }
        // A locked course gets a dialog whose only action leads to buying through
        // BuyClickListener; the negative button has empty text and no listener.
        if (!activity.unlocked) {
            new AlertDialogBuilder(activity.context).build()
                    .setMessage("\n您好, 这是培训专属交流区,购买参加培训课程的用户才可以进入\n")
                    .setNegativeButton("", null)
                    .setPositiveButton("去购买", new BuyClickListener(this))
                    .show();
            return;
        }
        try {
            Intent intent = new Intent(activity.context, TrainCampActivity.class);
            intent.putExtra("courseId", activity.courseId);
            intent.putExtra("name", activity.courseTitle);
            // CLEAR_TOP reuses an existing camp screen in the task and drops the activities above
            // it, instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
