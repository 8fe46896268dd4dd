/*
 * Draws one ranked row of a multitype RecyclerView list from an AdRowData string array.
 * onCreateViewHolder inflates item_broadcast_list and wraps it in a ViewHolder whose fields
 * ButterKnife fills. onBindViewHolder casts the item and hands it to bindItem, which writes the
 * rank, texts, image, click handler and live-state indicator. The viewMode given at construction
 * picks which of two counter blocks every row of this binder shows.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader;


public class ItemHotrankADViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Fixed at construction; the default of 1 is always replaced by the constructor argument.
     */
    private int viewMode = 1;
    //1:人气最高,其他:关注最多


    public ItemHotrankADViewProvider(Activity activity, int viewMode) {
        this.activity = activity;
        this.viewMode = viewMode;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params from the XML are applied.
        View root = inflater.inflate(R.layout.item_broadcast_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object adData) {
        // Items registered to this binder must be AdRowData; any other type throws
        // ClassCastException here.
        bindItem((ViewHolder) holder, (AdRowData) adData);
    }

    /**
     * values must hold at least ten entries, since indices 0, 2, 3, 5, 7 and 9 are always read and
     * 6 in mode 1. A shorter array throws ArrayIndexOutOfBoundsException out of this method,
     * because the try below only catches Resources.NotFoundException.
     */
    protected void bindItem(@NonNull ViewHolder holder, @NonNull AdRowData adItemData) {
        // Both blocks' visibility is set on every bind because holders are reused between rows.
        // Only mode 1 reads values[6], where "1" picks the red status label and any other value
        // the gray one.
        if (viewMode == 1) {
            holder.llRq.setVisibility(View.VISIBLE);
            holder.llFollower.setVisibility(View.GONE);
            holder.rq.setText(adItemData.values[5]);
            if (adItemData.values[6].equals("1")) {
                holder.sta.setText("直播中");
                holder.sta.setBackgroundColor(activity.getResources().getColor(R.color.col_tvColor_red));
            } else {
                holder.sta.setText("离开");
                holder.sta.setBackgroundColor(activity.getResources().getColor(R.color.col_gray));
            }
        } else {
            holder.llRq.setVisibility(View.GONE);
            holder.llFollower.setVisibility(View.VISIBLE);
            holder.tvFollowers.setText(adItemData.values[5]);
        }

        // the top three ranks show a badge instead of the number
        if (adItemData.values[0].equals("1")) {
            holder.mc1.setText("");
            holder.mc1.setBackgroundResource(R.drawable.ic_live_rank_1);
        } else if (adItemData.values[0].equals("2")) {
            holder.mc1.setText("");
            holder.mc1.setBackgroundResource(R.drawable.ic_live_rank_2);
        } else if (adItemData.values[0].equals("3")) {
            holder.mc1.setText("");
            holder.mc1.setBackgroundResource(R.drawable.ic_live_rank_3);
        } else {
            // Rank 4 and above, or any other string, is shown as plain text.
            // setBackgroundResource(0) removes a badge left over from a row this holder showed
            // earlier, e.g. rank "2" followed by rank "7".
            holder.mc1.setText(adItemData.values[0]);
            holder.mc1.setBackgroundResource(0);
        }

        holder.mc2.setText(adItemData.values[2]);
        holder.zt.setText(adItemData.values[3]);
        // values[7] is the image source handed to ImageLoader, with default_tx as the fallback
        // drawable.
        ImageLoader.loadStringIntoView(adItemData.values[7],holder.tx,null,new int[]{R.drawable.default_tx});

        // A fresh listener on each bind ties the click to this row's data rather than to the row
        // the holder displayed last.
        holder.itemView.setOnClickListener(new HotRankAdClickListener(this, adItemData));

        try {
            AnimationDrawable ad = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.anim_live_state);
            if (adItemData.values[9].equals("1")) {
                holder.tvLiveState.setText("直播中");
                holder.gg.setImageDrawable(ad);
                holder.tvLiveState.setTextColor(activity.getResources().getColor(R.color.col_tvColor_red));
            } else {
                holder.tvLiveState.setText("准备中");
                holder.gg.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_live_status_live_end));
                holder.tvLiveState.setTextColor(activity.getResources().getColor(R.color.col_tvColor3));
            }
            // The animation is started whenever it is not already running, whichever branch ran
            // above.
            if (ad != null && !ad.isRunning()) {
                ad.start();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching ViewBinder
     * class, so they are set from construction on.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tx)
        ImageView tx;
        @Bind(R.id.mc1)
        TextView mc1;
        @Bind(R.id.mc2)
        TextView mc2;
        @Bind(R.id.gg)
        ImageView gg;
        @Bind(R.id.sta)
        TextView sta;
        @Bind(R.id.zt)
        TextView zt;
        @Bind(R.id.rq)
        TextView rq;
        @Bind(R.id.ll_rq)
        LinearLayout llRq;
        @Bind(R.id.tv_followers)
        TextView tvFollowers;
        @Bind(R.id.ll_follower)
        LinearLayout llFollower;
        @Bind(R.id.tv_live_state)
        TextView tvLiveState;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
