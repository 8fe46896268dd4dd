/*
 * Opens MyResponseActivity for the shown user, passing only the uid extra rather than the full
 * user object that the posts and Mncg screens receive.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.MyResponseActivity;

class MyResponseClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    MyResponseClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyResponseActivity.class);
        intent.putExtra("uid", activity.user.uid);
        activity.startActivity(intent);
    }
}
