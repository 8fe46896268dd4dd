/*
 * Click handler that works like AllFragmentActionClickListener with the two arrays' roles swapped.
 * It tests row[0] against "3", and takes the name and code from detailRow and the uid from row[4].
 * Type "3" opens BuyStockActivity; any other type goes to the quote screen through
 * startQmMainWithStock.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentBuyByPositionListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;
    final String[] detailRow;

    AllFragmentBuyByPositionListener(AllFragment.MyAdapter myAdapter, String[] strings, String[] strings1) {
        this.adapter = myAdapter;
        this.row = strings;
        this.detailRow = strings1;
    }

    @Override
    public void onClick(View view) {
        if (row[0].equals("3")) {
            Intent intent = new Intent(adapter.fragment.hostActivity, BuyStockActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", detailRow[0]);
            bundle.putString("uid", row[4]);
            // Drop the market prefix, keep the six-digit stock code
            bundle.putString("code", String.format("%06d", Integer.valueOf(ToolUtils.parseInt(detailRow[1]) % 1000000)));
            intent.putExtras(bundle);
            adapter.fragment.hostActivity.startActivity(intent);
        } else {
            adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(detailRow[1]), detailRow[0].trim());
        }
    }
}
