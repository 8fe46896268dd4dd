/*
 * Handles the trade tap on a CourseFragment row: when field 0 is 1 it opens BuyStockActivity,
 * otherwise it opens the stock through startQmMainWithStock.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseTradeClickListener implements View.OnClickListener {
    final CourseFragment.MyAdapter adapter;
    final String[] args;
    final String[] row;

    CourseTradeClickListener(CourseFragment.MyAdapter myAdapter, String[] arr, String[] arr1) {
        this.adapter = myAdapter;
        this.args = arr;
        this.row = arr1;
    }

    @Override
    public void onClick(View v) {
        if (args[0].equals("1")) {
            Intent c1 = new Intent(adapter.fragment.getContext(), BuyStockActivity.class);
            Bundle c1_b = new Bundle();
            c1_b.putString("name", args[0x3]);
            c1_b.putString("uid", row[0x4]);
            // The parsed number keeps its last six digits and is zero-padded to six, so 1600519
            // becomes "600519" and 1 becomes "000001". name and code come from args, but uid comes
            // from row.
            c1_b.putString("code", String.format("%06d",
                    ToolUtils.parseInt(args[0x2]) % 1000000));
            c1.putExtras(c1_b);
            adapter.fragment.getContext().startActivity(c1);
        } else {
            adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(args[0x2]), args[0x3].trim());
        }
    }
}
