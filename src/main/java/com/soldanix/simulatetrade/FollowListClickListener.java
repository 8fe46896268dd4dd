/*
 * Opens FollowListActivity for the user whose home page is shown, passing type, usertype and uid
 * extras.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.FollowListActivity;

class FollowListClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    FollowListClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FollowListActivity.class);
        // Type 1 selects this list. FansClickListener sends type 2 with the same usertype
        // 0 and uid.
        intent.putExtra("type", 1);
        intent.putExtra("usertype", 0);
        // The uid is the displayed user's, so the list can belong to someone other than the
        // session user.
        intent.putExtra("uid", activity.user.uid);
        activity.startActivity(intent);
    }
}
