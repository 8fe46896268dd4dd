/*
 * Binds deal rows, each a String array whose fields 1 to 3 hold info, time and amount. It also
 * toggles the activity's empty view whenever the list asks for the count.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.view.View;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class DealDetailAdapter extends SimpleListAdapter<String[]> {
    final DealDetailActivity activity;

    DealDetailAdapter(DealDetailActivity dealDetailActivity, Context context, List data, int layout) {
        super(context, data, layout);
        this.activity = dealDetailActivity;
    }

    @Override
    public int getCount() {
        // The check reads the activity's deals list, not the adapter's data. Both must hold the
        // same entries for the empty view to match what is shown.
        if (this.activity.deals.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.activity.emptyView.setVisibility(View.GONE);
        }
        return super.getCount();
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        // Amounts above zero are red and all others green. For example, "12.5" shows red as
        // "+12.5", while "-3" and "0" stay green and unchanged.
        holder.setText2(R.id.deal_info, item[1]).setText2(R.id.deal_time, item[2]).setTextAndColor(R.id.deal_money, item[3], ToolUtils.parseFloat(item[3]) > 0.0f ? this.activity.getResources().getColor(R.color.col_tvColor_red) : this.activity.getResources().getColor(R.color.col_tvColor_green));
        // This second setText2 overwrites the text set in the chain above, and only for positive
        // amounts.
        if (ToolUtils.parseFloat(item[3]) > 0.0f) {
            holder.setText2(R.id.deal_money, "+" + item[3]);
        }
    }
}
