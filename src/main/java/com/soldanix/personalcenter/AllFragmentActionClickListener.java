/*
 * Click handler for an action control on an AllFragment list row. When the row type in row[0] is
 * "1", it opens BuyStockActivity with the name, uid and six-digit code. Any other type opens the
 * quote screen through startQmMainWithStock, passing the full parsed code and the trimmed name.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentActionClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;
    final String[] detailRow;

    AllFragmentActionClickListener(AllFragment.MyAdapter myAdapter, String[] strings, String[] strings1) {
        this.adapter = myAdapter;
        this.row = strings;
        this.detailRow = strings1;
    }

    @Override
    public void onClick(View view) {
        if (row[0].equals("1")) {
            Intent intent = new Intent(adapter.fragment.hostActivity, BuyStockActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", row[3]);
            // Here the uid comes from detailRow[4], while the name and code come from row.
            bundle.putString("uid", detailRow[4]);
            // Drop the market prefix, keep the six-digit stock code
            bundle.putString("code", String.format("%06d", Integer.valueOf(ToolUtils.parseInt(row[2]) % 1000000)));
            intent.putExtras(bundle);
            adapter.fragment.hostActivity.startActivity(intent);
        } else {
            adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(row[2]), row[3].trim());
        }
    }
}
