/*
 * Renders a row holding a horizontal strip of recent entries. The ViewHolder builds its nested
 * RecyclerView and RecentLookAdapter once. bindItem splits each string from the AdItemData into
 * fields and passes the resulting arrays to the adapter, replacing what the holder showed before.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.widget.SpaceItemDecoration;

import java.util.ArrayList;


public class ItemRecentProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    Activity activity;

    public ItemRecentProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(activity).inflate(R.layout.item_live_recent, parent, false);
        return new ViewHolder(root, activity);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object adData) {
        // Items for this binder must be AdItemData; another type throws ClassCastException.
        bindItem((ViewHolder) holder, (AdItemData) adData);
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull AdItemData adItemData) {
        try {
            // adItemData.data.getData() supplies one string per entry; a null anywhere along that
            // chain lands in the catch below.
            String[] look_items = adItemData.data.getData();
            ArrayList<String[]> arr_look_items = new ArrayList<>();
            for (String itemS : look_items
                    ) {
                // each entry holds its fields separated by <^>
                String[] arr_itemS = itemS.split("<\\^>");
                // Entries that split into fewer than two fields are dropped: "a<^>b" is kept as
                // {"a", "b"}, while "a" alone is skipped.
                if (arr_itemS.length>1)
                    arr_look_items.add(arr_itemS);
            }
            holder.setData(arr_look_items);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv)
        RecyclerView rv;
        RecentLookAdapter adapter;


        /**
         * Layout manager, 15dp spacing decoration and adapter are set once per holder so that
         * rebinding does not stack decorations.
         */
        ViewHolder(View itemView, Activity mActivity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager llmLiveContent = new LinearLayoutManager(this.itemView.getContext());
            llmLiveContent.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter =  new RecentLookAdapter(mActivity);
            rv.setLayoutManager(llmLiveContent);
            rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this.itemView.getContext(), 15f)));
            rv.setAdapter(adapter);
        }

        /**
         * The adapter takes the new list and is told to redraw every entry.
         */
        private void setData(ArrayList<String[]> data) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }
}
