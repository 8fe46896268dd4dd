/*
 * Selects the middle month tab. It highlights tab 1 and resets tabs 0 and 2, then takes firstMonth
 * and the displayed price from items[1]. Its siblings handle the other two tabs with the same
 * array and views.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class MonthTab1Listener implements View.OnClickListener {
    final OperateDetailActivity activity;
    final TextView tab0View;
    final TextView tab1View;
    final TextView tab2View;
    final String[] items;
    final TextView priceView;

    MonthTab1Listener(OperateDetailActivity activity, TextView tab0View, TextView tab1View, TextView tab2View, String[] items, TextView priceView) {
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
        tab1View.setBackgroundResource(R.drawable.bg_month);
        tab2View.setBackgroundResource(R.drawable.bg_month_normal);
        tab2View.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
        tab1View.setTextColor(activity.getResources().getColor(R.color.bg_ff5256));
        tab0View.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
        // Fields are <#>-separated: index 0 goes to firstMonth and index 2, after ￥, to the price
        // view. An entry with fewer than three fields throws ArrayIndexOutOfBoundsException.
        activity.firstMonth = items[1].split("<#>")[0];
        priceView.setText("￥" + items[1].split("<#>")[2]);
    }
}
