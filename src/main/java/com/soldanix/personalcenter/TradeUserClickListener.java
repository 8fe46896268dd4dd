/*
 * Opens UserHomeActivity for the user of a TradeFragment row, sending a UserInfo2 under the "user"
 * extra.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TradeUserClickListener implements View.OnClickListener {
    final TradeFragment.MyAdapter adapter;
    final String[] row;

    TradeUserClickListener(TradeFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        UserInfo2 userinfo2 = new UserInfo2();
        // Only uid is filled, parsed from row[4], so the other UserInfo2 fields stay at their
        // defaults.
        userinfo2.uid = ToolUtils.parseInt(row[4]);
        Intent intent = new Intent(adapter.fragment.hostActivity, UserHomeActivity.class);
        intent.putExtra("user", userinfo2);
        // The activity is started through the fragment, while hostActivity only serves as the
        // Intent's context.
        adapter.fragment.startActivity(intent);
    }
}
