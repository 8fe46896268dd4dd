/*
 * Click handler that ignores which view was tapped and starts TzgdActivity, using the
 * MyTzgdActivity's mContext as the Intent's context.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;

class MyTzgdClickListener implements View.OnClickListener {
    final MyTzgdActivity activity;

    MyTzgdClickListener(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.mContext, TzgdActivity.class));
    }
}
