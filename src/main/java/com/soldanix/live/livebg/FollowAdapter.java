/*
 * Horizontal list adapter for followed users. Each user is a string array whose index 1 is an
 * avatar image source and index 2 a display name. setItems stores the list by reference and does
 * not notify the view; the caller refreshes it, as ItemFollowViewProvider does. Each bound row
 * loads the avatar with default_tx in the options and attaches a FollowItemClickListener that
 * carries the whole array.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;

import java.util.ArrayList;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.head_img)
        CircleImageView ivHead;
        @Bind(R.id.name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * getItemCount reads this directly, so setItems must run before the RecyclerView first asks
     * for its count.
     */
    ArrayList<String[]> items;
    Activity activity;

    public FollowAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<String[]> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_live_follow, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String[] item = items.get(position);

        ImageLoader.loadStringIntoViewWithOptions(activity, item[1], holder.ivHead, null, new int[] { R.drawable.default_tx });
        holder.tvName.setText(item[2]);
        // The listener is made on each bind, so a recycled row gets the array of its new position.
        holder.itemView.setOnClickListener(new FollowItemClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
