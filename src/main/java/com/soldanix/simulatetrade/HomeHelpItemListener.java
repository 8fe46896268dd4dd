/*
 * Opens HelpActivity for a home page help entry. It passes an empty first argument and the first
 * field of the entry row, which was fixed at construction.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.other.HelpActivity;

class HomeHelpItemListener implements View.OnClickListener {
    final UserHomeActivityBak homeActivity;
    final String[] helpRow;

    HomeHelpItemListener(UserHomeActivityBak activity, String[] rowData) {
        this.homeActivity = activity;
        this.helpRow = rowData;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.launch(homeActivity.mContext, "", helpRow[0]);
    }
}
