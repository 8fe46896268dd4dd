/*
 * Binds rows of the user's own article list and drives that screen's empty state and selection
 * mode. getCount shows the empty text and viewPointButton when activity.articles is empty.
 * bindView builds a title with icon tags, renders it through buildEmoticonText, and shows a
 * checkbox only while the bottom bar is visible.
 */
package com.soldanix.tzgd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class MyTzgdAdapter extends SimpleListAdapter<String[]> {
    final MyTzgdActivity activity;

    MyTzgdAdapter(MyTzgdActivity activity, Context context, List<String[]> data, int layoutResId) {
        super(context, data, layoutResId);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (activity.articles.size() == 0) {
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.viewPointButton.setVisibility(View.VISIBLE);
        } else {
            activity.emptyText.setVisibility(View.GONE);
            activity.viewPointButton.setVisibility(View.GONE);
        }
        return super.getCount();
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        holder.setText2(R.id.tv_name, item[3])
                .setText2(R.id.tv_time, item[6]);
        // The stock line is hidden when item[7] is empty, so a reused row does not keep an earlier
        // value.
        if (TextUtils.isEmpty(item[7])) {
            holder.getView(R.id.tv_stock).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_stock).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_stock, item[7]);
        }
        ImageLoader3.getInstance()
                .displayImage(item[4], (ImageView) holder.getView(R.id.iv_tx), ImageLoaders.getAvatarOptions());
        String title = item[1];
        // Tags are appended with no space. For example, title "A" with item[5] "1" and item[9] "1"
        // becomes "A[ic:ic_tzgd_free][ic:ic_tzgd_yinpin]".
        if (!item[5].equals("0")) {
            title += "[ic:ic_tzgd_free]";
        }
        if (item[9].equals("1")) {
            title += "[ic:ic_tzgd_yinpin]";
        }
        holder.setText2(R.id.tv_title, activity.buildEmoticonText(title));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select_status);
        if (activity.bottomBar.getVisibility() == View.VISIBLE) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The checked state comes from activity.selected at the holder's position, so selection
        // follows the list position, not the item object.
        checkBox.setChecked(activity.selected.get(holder.getPosition()));
    }
}
