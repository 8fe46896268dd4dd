/*
 * Opens TzgdContentActivity with the id parsed from element 1 of its row; TzgdDetailClickListener
 * opens the same screen from element 8.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class TzgdClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    TzgdClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TzgdContentActivity.class);
        // The row needs at least two elements, and the id is passed as an int, not as text.
        intent.putExtra("id", ToolUtils.parseInt(row[1]));
        activity.startActivity(intent);
    }
}
