/*
 * Opens DealRecordActivity for one holdings row and hands over the user being shown and the row's
 * sid.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class DealRecordClickListener implements View.OnClickListener {
    final MncgActivity.HoldingAdapter adapter;
    final int position;

    DealRecordClickListener(MncgActivity.HoldingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, DealRecordActivity.class);
        Bundle bundle = new Bundle();
        // userInfo goes in as a Serializable under "user".
        bundle.putSerializable("user", adapter.activity.userInfo);
        // Column 10 is parsed as the sid, so the row must have at least 11 columns.
        bundle.putInt("sid", ToolUtils.parseInt(adapter.activity.holdings.get(position)[10]));
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
