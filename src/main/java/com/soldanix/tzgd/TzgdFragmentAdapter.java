/*
 * Binds article rows in the fragment's list: name, time, optional stock text, the avatar image
 * from item[4], and a title rendered through the fragment's applyIconSpans. Unlike the other list
 * adapters here, it does not override getCount, so it toggles no empty-state view.
 */
package com.soldanix.tzgd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class TzgdFragmentAdapter extends SimpleListAdapter<String[]> {
    final TzgdFragment fragment;

    TzgdFragmentAdapter(TzgdFragment fragment, Context context, List<String[]> data, int layoutResId) {
        super(context, data, layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        holder.setText2(R.id.tv_name, item[3])
                .setText2(R.id.tv_time, item[6]);
        if (TextUtils.isEmpty(item[7])) {
            holder.getView(R.id.tv_stock).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_stock).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_stock, item[7]);
        }
        ImageLoader3.getInstance().displayImage(item[4],
                (ImageView) holder.getView(R.id.iv_tx),
                ImageLoaders.getAvatarOptions());
        String title = item[1];
        // Any item[5] other than "0" appends the tag after a space, so "A" becomes "A
        // [ic:ic_tzgd_free]".
        if (!item[5].equals("0")) {
            title += " [ic:ic_tzgd_free]";
        }
        holder.setText2(R.id.tv_title, fragment.applyIconSpans(title));
    }
}
