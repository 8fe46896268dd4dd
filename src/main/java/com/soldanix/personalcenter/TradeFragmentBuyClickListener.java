/*
 * Opens BuyStockActivity for one row of TradeFragment's list, using the values array captured when
 * the listener was created for that row. Index 0 is sent as "name" and index 1 as "code", and the
 * fragment starts the activity.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;

class TradeFragmentBuyClickListener implements View.OnClickListener {
    final TradeFragment.MyAdapter adapter;
    final String[] values;

    TradeFragmentBuyClickListener(TradeFragment.MyAdapter myAdapter, String[] strArr) {
        this.adapter = myAdapter;
        this.values = strArr;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.fragment.getActivity(), BuyStockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", this.values[0]);
        bundle.putString("code", this.values[1]);
        intent.putExtras(bundle);
        this.adapter.fragment.startActivity(intent);
    }
}
