/*
 * Opens TzgdContentActivity with the id parsed from element 8 of its row, so the row needs at
 * least nine elements; TzgdClickListener reads element 1 instead.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class TzgdDetailClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    TzgdDetailClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TzgdContentActivity.class);
        intent.putExtra("id", ToolUtils.parseInt(row[8]));
        activity.startActivity(intent);
    }
}
