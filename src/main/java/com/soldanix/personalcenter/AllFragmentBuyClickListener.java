/*
 * Opens BuyStockActivity from an AllFragment row, passing row[1] as the name and row[0] as the
 * code as they are, without parsing, trimming or uid.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;

class AllFragmentBuyClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;

    AllFragmentBuyClickListener(AllFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.hostActivity, BuyStockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", row[1]);
        bundle.putString("code", row[0]);
        intent.putExtras(bundle);
        // The activity is started through the fragment rather than through hostActivity, unlike
        // the other buy listeners.
        adapter.fragment.startActivity(intent);
    }
}
