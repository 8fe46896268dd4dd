/*
 * Binds rows of string arrays into MyVideoFragment's video list, using the fragment's videoType to
 * choose which array slots fill which views. Each count request also switches the fragment's
 * empty-state views, so those views follow the data without a separate call.
 */
package com.soldanix.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

class MyVideoAdapter extends SuperAdapter<String[]> {
    final MyVideoFragment fragment;

    MyVideoAdapter(MyVideoFragment fragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    /**
     * This runs on every count request. An empty list shows the placeholder, and shows the extra
     * button only when videoType is 2; a non-empty list hides both. Exceptions, such as views that
     * are not bound yet, are swallowed so the count is still returned.
     */
    public int getCount() {
        try {
            if (this.mData.size() == 0) {
                this.fragment.noData.setVisibility(View.VISIBLE);
                if (this.fragment.videoType == 2)
                    this.fragment.btnNodata.setVisibility(View.VISIBLE);
            } else {
                this.fragment.noData.setVisibility(View.GONE);
                this.fragment.btnNodata.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        return super.getCount();
    }

    public void onBind(SuperViewHolder holder, int viewType, int position, String[] item) {
        try {
            if (this.fragment.videoType > 0) {
                // Positive types read name from slot 2, image URL from 3, time from 4, price from
                // 5 and count from 6. A price that parses to zero shows a fixed label; any other
                // price gets the currency suffix.
                holder.setText(R.id.tv_name, item[2]).setText(R.id.tv_time, item[4])
                        .setText(R.id.tv_price, com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(item[5]) == 0.0F ? "免费" : item[5] + " 赢家币").setText(R.id.tv_count, item[6]);
                com.soldanix.simulatetrade.utils.ImageLoader3.getInstance().displayImage(item[3], (ImageView) holder.findViewById(R.id.iv_pic), com.soldanix.simulatetrade.utils.ImageLoaders.getNoImageOptions());
            } else if (this.fragment.videoType == -1)
                holder.setText(R.id.tv_name, item[4]).setText(R.id.tv_time, item[5]).setText(R.id.tv_price, item[2] + " 赢家币").setText(R.id.tv_title, item[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
