/*
 * Opens UserCustomStockActivity for the user whose home page is shown, passing that user's uid as
 * the "uid" extra.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class CustomStockClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    CustomStockClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserCustomStockActivity.class);
        // This is the displayed user's uid, which can differ from the session user's uid.
        intent.putExtra("uid", activity.user.uid);
        activity.startActivity(intent);
    }
}
