/*
 * Supplies a MultiType row that shows or hides a divider line depending on a SwitchItem's enabled
 * flag. onCreateViewHolder inflates item_recom_title and wraps it in a ViewHolder whose line field
 * ButterKnife fills. onBindViewHolder casts each item to SwitchItem and hands it to bindLine.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;


public class ItemRecomTitleProvider
        extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    Activity activity;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items sent to this binder must be SwitchItem instances; any other type fails here with a
        // ClassCastException.
        bindLine((ViewHolder) holder, (SwitchItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ItemRecomTitleProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates through the stored activity rather than the passed inflater. attachToRoot is
        // false, so the parent's layout params apply but RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recom_title, parent, false);
        return new ViewHolder(view);
    }


    protected void bindLine(@NonNull ViewHolder holder, @NonNull SwitchItem item) {
        if(item.enabled){
            holder.line.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so a disabled row takes no height. Both branches set
            // visibility because holders are recycled between items.
            holder.line.setVisibility(View.GONE);
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.line)
        LinearLayout line;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
