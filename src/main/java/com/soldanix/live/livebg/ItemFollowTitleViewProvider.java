/*
 * Multitype binder for the header row above the followed-users strip. onCreateViewHolder inflates
 * item_follow_title into a ViewHolder. The generic onBindViewHolder casts its arguments to
 * ViewHolder and PlaceholderItem and delegates to the typed overload. That overload only attaches
 * a FollowTitleClickListener to the title layout, since the item carries no data that is shown.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemFollowTitleViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recent_title)
        LinearLayout recentTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    protected void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, @android.support.annotation.NonNull Object item) {
        // The casts require PlaceholderItem items and this provider's own holders; any other item
        // type throws ClassCastException here.
        onBindViewHolder((ViewHolder) holder, (PlaceholderItem) item);
    }

    @Override
    @android.support.annotation.NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        return createViewHolder(inflater, root);
    }

    public ItemFollowTitleViewProvider(Activity activity) {
        this.activity = activity;
    }

    Activity activity;

    @android.support.annotation.NonNull
    protected ViewHolder createViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        // With attachToRoot false the RecyclerView adds the view itself, while root still supplies
        // the layout params.
        View root2 = inflater.inflate(R.layout.item_follow_title, root, false);
        return new ViewHolder(root2);

    }

    protected void onBindViewHolder(@android.support.annotation.NonNull ViewHolder holder, @android.support.annotation.NonNull final PlaceholderItem item) {
        // A new listener holding this provider is created on every bind.
        holder.recentTitle.setOnClickListener(new FollowTitleClickListener(this));
    }
}
