/*
 * Provides the header row of the video section, whose video_history text opens
 * LiveVideoListActivity. onCreateViewHolder inflates item_video_title with the activity's
 * inflater, and ButterKnife fills the ViewHolder. onBindViewHolder casts each item to SpaceItem
 * and calls bindItem, which attaches the click listener. Each bind of a recycled holder replaces
 * the previous listener.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;


public class ItemVideoTitleProvider
        extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    Activity activity;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items must be SpaceItem instances, otherwise this cast throws before bindItem runs.
        bindItem((ViewHolder) holder, (SpaceItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ItemVideoTitleProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_title, parent, false);
        return new ViewHolder(view);
    }


    protected void bindItem(@NonNull ViewHolder holder, @NonNull SpaceItem item) {
        try {
            holder.tvHis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Starts from the stored activity, so the list opens within that activity's
                    // task and needs no new-task flag.
                    Intent intent =new Intent(activity, LiveVideoListActivity.class);
                    activity.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.video_history)
        TextView tvHis;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
