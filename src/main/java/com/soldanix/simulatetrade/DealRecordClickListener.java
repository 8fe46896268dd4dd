package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Opens the deal records for one holding, passing the shown user and the row's "sid".
 */
class DealRecordClickListener implements View.OnClickListener {
    final MncgActivity.HoldingAdapter adapter;
    final int position;

    DealRecordClickListener(MncgActivity.HoldingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        Intent localIntent = new Intent(adapter.activity, DealRecordActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("user", adapter.activity.userInfo);
        // Field 10 is parsed to an int, so the row needs at least eleven fields.
        localBundle.putInt("sid", ToolUtils.parseInt(adapter.activity.holdings.get(position)[10]));
        localIntent.putExtras(localBundle);
        adapter.activity.startActivity(localIntent);
    }
}
