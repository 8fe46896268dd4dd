/*
 * Binds CollectListFragment.CollectItem rows into item views and keeps the fragment's empty-state
 * view matched to its item list. The adapter reads the fragment's editMode and items directly, so
 * notifyDataSetChanged re-runs both getCount and bindView.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class CollectListAdapter extends SimpleListAdapter<CollectListFragment.CollectItem> {
    final CollectListFragment f;

    CollectListAdapter(CollectListFragment fragment, Context context, List<CollectListFragment.CollectItem> data, int viewId) {
        super(context, data, viewId);
        this.f = fragment;
    }

    @Override
    public int getCount() {
        // Every count query shows noData when f.items is empty and hides it otherwise; any
        // exception here is swallowed, so the count is still returned.
        try {
            if (f.items.size() == 0) {
                f.noData.setVisibility(View.VISIBLE);
            } else {
                f.noData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        return super.getCount();
    }

    @Override
    public void bindView(ViewHolder viewHolder, CollectListFragment.CollectItem data) {
        try {
            // Price text: when link parses to 0 a fixed label is shown, otherwise link plus a
            // fixed suffix, so "12" becomes "12 赢家币".
            viewHolder.setText2(R.id.tv_name, data.authorAvatar)
                    .setText2(R.id.tv_time, data.source)
                    .setText2(R.id.tv_price, ToolUtils.parseFloat(data.link) == 0 ? "免费" : data.link + " 赢家币")
                    .setText2(R.id.tv_count, data.flag + "");
            ImageLoader3.getInstance().displayImage(data.summary, (ImageView) viewHolder.getView(R.id.iv_pic), ImageLoaders.getNoImageOptions());
            CheckBox cb = (CheckBox) viewHolder.getView(R.id.cb_select_status);
            // The checkbox is shown only in edit mode, and its checked state is reset from
            // data.selected, so a reused row view does not keep another item's tick.
            if (f.editMode) cb.setVisibility(View.VISIBLE);
            else cb.setVisibility(View.GONE);
            cb.setChecked(data.selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
