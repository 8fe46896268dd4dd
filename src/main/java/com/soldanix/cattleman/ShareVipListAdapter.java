/*
 * Adapter for VIP rows in the share list. Each item is a string array whose first six fields fill
 * six text views in order, and fields 1, 2, 4 and 5 also decide whether their views show. Both
 * branches set visibility explicitly, so a row view bound again for another item does not keep an
 * earlier state. Fields 0 and 3 never change visibility here.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.List;

class ShareVipListAdapter extends SimpleListAdapter<String[]> {

    final CattleManDetailsActivity activity;

    ShareVipListAdapter(CattleManDetailsActivity activity, Context context, List<String[]> arrayList, int rId) {
        super(context, arrayList, rId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] obj) {
        try {
            // The chain sets views left to right. With only four fields, name through description
            // are set, then reading obj[4] throws into the catch, leaving the last two views as
            // they were.
            holder.setText2(R.id.tv_share_vip_name, obj[0])
                    .setText2(R.id.tv_share_vip_duration, obj[1])
                    .setText2(R.id.tv_share_vip_type, obj[2])
                    .setText2(R.id.tv_share_vip_description, obj[3])
                    .setText2(R.id.tv_share_vip_subscription_1, obj[4])
                    .setText2(R.id.tv_share_vip_subscription_2, obj[5]);
            // An empty or null field hides its view. Example: obj[1] of "" hides the duration view
            // while the name still shows.
            if (TextUtils.isEmpty(obj[1])) {
                holder.getView(R.id.tv_share_vip_duration).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_share_vip_duration).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(obj[2])) {
                holder.getView(R.id.tv_share_vip_type).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_share_vip_type).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(obj[4])) {
                holder.getView(R.id.tv_share_vip_subscription_1).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_share_vip_subscription_1).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(obj[5])) {
                holder.getView(R.id.tv_share_vip_subscription_2).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_share_vip_subscription_2).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
