/*
 * Opens UserHomeActivity with the details activity's shared profile as the "user" extra, so
 * profile.uid must be set before this runs, as the answer adapter's avatar listener does.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class UserHomeClickListener implements View.OnClickListener {

    final AnswerListAdapter adapter;

    UserHomeClickListener(AnswerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.mContext, UserHomeActivity.class);
        intent.putExtra("user", adapter.activity.profile);
        adapter.activity.startActivity(intent);
    }
}
