/*
 * Selects the first of three month tabs. It gives tab 0 the selected background and red text,
 * resets the other two, and copies fields of the first entry of the shared items array into the
 * activity and the price view. MonthTab1Listener and MonthTab2Listener do the same for entries 1
 * and 2.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class MonthTab0Listener implements View.OnClickListener {
    final OperateDetailActivity activity;
    final TextView tab0View;
    final TextView tab1View;
    final TextView tab2View;
    final String[] items;
    final TextView priceView;

    MonthTab0Listener(OperateDetailActivity activity, TextView tab0View, TextView tab1View, TextView tab2View, String[] items, TextView priceView) {
        this.activity = activity;
        this.tab0View = tab0View;
        this.tab1View = tab1View;
        this.tab2View = tab2View;
        this.items = items;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        tab0View.setBackgroundResource(R.drawable.bg_month);
        tab1View.setBackgroundResource(R.drawable.bg_month_normal);
        tab2View.setBackgroundResource(R.drawable.bg_month_normal);
        tab2View.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
        tab1View.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
        tab0View.setTextColor(activity.getResources().getColor(R.color.bg_ff5256));
        // Each entry is split on <#>. Field 0 becomes firstMonth and field 2 is the shown price,
        // so an entry needs at least three fields. For example, 1<#>a<#>30 gives firstMonth 1 and
        // ￥30.
        activity.firstMonth = items[0].split("<#>")[0];
        priceView.setText("￥" + items[0].split("<#>")[2]);
    }
}
