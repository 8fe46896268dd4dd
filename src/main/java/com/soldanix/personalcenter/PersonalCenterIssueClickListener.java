/*
 * Opens IssueActivity from the personal center when the bound view is clicked.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.other.IssueActivity;

class PersonalCenterIssueClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterIssueClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, IssueActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP is added to the flags here rather than replacing them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // If an IssueActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a second copy.
        this.activity.startActivity(intent);
    }
}
