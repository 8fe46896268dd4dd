/*
 * Binds each row of the user home page's list to its layout. Field 1 is the title, and field 5 is
 * shown as a price after a yuan sign.
 */
package com.soldanix.simulatetrade;

import android.content.Context;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;

import java.util.List;

class HomeCbgAdapter extends SimpleListAdapter<String[]> {
    final UserHomeActivityBak homeActivity;

    HomeCbgAdapter(UserHomeActivityBak activity, Context ctx, List data, int layoutId) {
        super(ctx, data, layoutId);
        this.homeActivity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        holder.setText2(R.id.uhome_cbg, item[1]);
        holder.setText2(R.id.uhome_cbg_price, "¥ " + item[5]);
    }
}
