/*
 * Adapter for a row of advertisement images built from HotRankItem objects. Each bound item loads
 * its image from the item's name field, with no_img in the options, and is clicked through
 * HotRankClickListener. Only the last position also shows a more-courses link wired to
 * HelpClickListener. setItems replaces the list by reference and does not notify the view.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader2;

import java.util.ArrayList;

public class HotRankADAdapter extends RecyclerView.Adapter<HotRankADAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_ad)
        ImageView ivAd;
        @Bind(R.id.tv_more_course)
        TextView tvMoreCourse;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Must be set before layout, because getItemCount reads its size directly.
     */
    ArrayList<HotRankItem> items;
    Activity activity;

    public HotRankADAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<HotRankItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_live_hotrank_ad, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HotRankItem item = items.get(position);
        ImageLoader2.loadImage(3, item.name, holder.ivAd, null, new int[] { R.drawable.no_img });
        holder.itemView.setOnClickListener(new HotRankClickListener(this, item));
        // 最后一项显示“更多课程”入口
        if (position == items.size() - 1) {
            holder.tvMoreCourse.setVisibility(View.VISIBLE);
            holder.tvMoreCourse.setOnClickListener(new HelpClickListener(this));
        } else {
            holder.tvMoreCourse.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
