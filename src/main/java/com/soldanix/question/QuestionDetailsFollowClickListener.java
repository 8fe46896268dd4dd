/*
 * Forwards a follow click to the details activity's requestFollow together with the row's view
 * holder and data array, so that call gets both the row's views and its values.
 */
package com.soldanix.question;

import android.view.View;

class QuestionDetailsFollowClickListener implements View.OnClickListener {

    final QuestionDetailsActivity activity;

    final org.byteam.superadapter.internal.SuperViewHolder holder;

    final String[] rowData;

    QuestionDetailsFollowClickListener(QuestionDetailsActivity activity, org.byteam.superadapter.internal.SuperViewHolder holder, String[] rowData) {
        this.activity = activity;
        this.holder = holder;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        activity.requestFollow(holder, rowData);
    }
}
