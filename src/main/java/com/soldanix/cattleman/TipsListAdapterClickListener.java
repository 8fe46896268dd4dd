/*
 * Click handler bound to one row of CattleManTipsListActivity.MyAdapter. It opens HelpActivity
 * with an empty title and the row's field 13, using the activity's mContext reached through the
 * adapter's outer reference.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.other.HelpActivity;

class TipsListAdapterClickListener implements View.OnClickListener {

    final CattleManTipsListActivity.MyAdapter adapter;
    final String[] row;


    TipsListAdapterClickListener(CattleManTipsListActivity.MyAdapter adapter, String[] row) {
        this.adapter = adapter;
        this.row = row;
    }


    @Override
    public void onClick(View view) {
        HelpActivity.launch(adapter.outer.mContext, "", row[13]);
    }
}
