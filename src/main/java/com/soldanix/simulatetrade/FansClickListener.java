/*
 * Opens the follow list for the user shown on the home screen, passing type 2, usertype 0 and that
 * user's uid as extras.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.FollowListActivity;

class FansClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    FansClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FollowListActivity.class);
        // Type 2 differs from FollowListClickListener's type 1. Usertype 0 and the viewed uid are
        // the same.
        intent.putExtra("type", 2);
        intent.putExtra("usertype", 0);
        // The uid is read at click time, so it follows whichever user the screen holds when the
        // tap happens.
        intent.putExtra("uid", activity.user.uid);
        activity.startActivity(intent);
    }
}
