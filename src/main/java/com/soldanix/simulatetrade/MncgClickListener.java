/*
 * Opens MncgActivity with the whole shown user object as the "user" extra, so that type must be
 * one putExtra accepts, such as Serializable or Parcelable.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    MncgClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MncgActivity.class);
        intent.putExtra("user", activity.user);
        activity.startActivity(intent);
    }
}
