/*
 * Selects the third month tab. It gives tab 2 the selected look and resets the other two, then
 * takes firstMonth and the shown price from items[2], so the items array must hold at least three
 * entries.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class MonthTab2Listener implements View.OnClickListener {
    final OperateDetailActivity activity;
    final TextView tab0View;
    final TextView tab1View;
    final TextView tab2View;
    final String[] items;
    final TextView priceView;

    MonthTab2Listener(OperateDetailActivity activity, TextView tab0View, TextView tab1View, TextView tab2View, String[] items, TextView priceView) {
        this.activity = activity;
        this.tab0View = tab0View;
        this.tab1View = tab1View;
        this.tab2View = tab2View;
        this.items = items;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        tab0View.setBackgroundResource(R.drawable.bg_month_normal);
        tab1View.setBackgroundResource(R.drawable.bg_month_normal);
        tab2View.setBackgroundResource(R.drawable.bg_month);
        tab0View.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
        tab1View.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
        tab2View.setTextColor(activity.getResources().getColor(R.color.bg_ff5256));
        // Each entry is split on <#>. For example, 6<#>b<#>80 sets firstMonth to 6 and shows ￥80;
        // fewer than three fields throws.
        activity.firstMonth = items[2].split("<#>")[0];
        priceView.setText("￥" + items[2].split("<#>")[2]);
    }
}
