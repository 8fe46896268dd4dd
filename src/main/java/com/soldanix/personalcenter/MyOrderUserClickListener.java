/*
 * Click handler for a user element inside an order row. It builds a UserInfo2 holding only the uid
 * and opens UserHomeActivity with it as the "user" extra.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyOrderUserClickListener implements View.OnClickListener {
    final MyOrderActivity.MyAdapter adapter;
    final String[] row;

    MyOrderUserClickListener(MyOrderActivity.MyAdapter adapter, String[] row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 user = new UserInfo2();
        // Index 1 of the row array carries the uid. The array is captured when the listener is
        // built, so the click acts on that row's data.
        user.uid = ToolUtils.parseInt(row[1]);
        Intent intent = new Intent(adapter.activity.mContext, UserHomeActivity.class);
        intent.putExtra("user", user);
        adapter.activity.startActivity(intent);
    }
}
