/*
 * Shows a horizontal strip of hot-rank entries inside one row of a multitype list. Each row's
 * ViewHolder owns a nested RecyclerView with its own HotRankADAdapter, set up once in the
 * constructor. bindItem parses the RowValues strings into HotRankItem objects and replaces the
 * adapter's items, so rebinding a recycled holder swaps the whole strip.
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
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.SpaceItemDecoration;

import java.util.ArrayList;


public class ItemHotrankNViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    Activity activity;


    public ItemHotrankNViewProvider(Activity activity) {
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
        // Inflates through an inflater built from activity rather than the one passed in;
        // attachToRoot is false since the outer RecyclerView attaches the row.
        View root = LayoutInflater.from(activity).inflate(R.layout.view_live_hotrank_ad, parent, false);
        return new ViewHolder(root, activity);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object adData) {
        // Items for this binder must be RowValues; anything else throws ClassCastException.
        bindItem((ViewHolder) holder, (RowValues) adData);
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull RowValues rowValues) {
        try {
            String[] its = rowValues.values;
            ArrayList<HotRankItem> hot_items = new ArrayList<>();

            HotRankItem hot_item;
            // Field order per entry: type, name, link, rank, id, and, for type 16 only, an image
            // url. Entries with fewer than five fields are dropped.
            for (int i = 0; i < its.length; i++) {
                // each row holds its fields separated by <^>
                String[] remmdmStr = its[i].split("<\\^>");
                // Example: "16<^>Name<^>page<^>2<^>77<^>pic" splits into six fields and becomes
                // type 16, rank 2, id 77 and url "pic"; "16<^>Name<^>page<^>2" has only four
                // fields and is skipped.
                if (remmdmStr.length >= 5) {
                    hot_item = new HotRankItem();
                    hot_item.type = remmdmStr[0];
                    hot_item.name = remmdmStr[1];
                    hot_item.link = remmdmStr[2];
                    hot_item.rank = ToolUtils.parseInt(remmdmStr[3]);
                    hot_item.id = remmdmStr[4];
                    //add ad img url
                    if (hot_item.type.equals("16") && remmdmStr.length > 5) {
                        hot_item.url = remmdmStr[5];
                    } else {
                        hot_item.url = "";
                    }
                    hot_items.add(hot_item);
                }
            }
            holder.setData(hot_items);
        } catch (Exception exception) {
            exception.printStackTrace();
            holder.setData(new ArrayList<HotRankItem>());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv)
        RecyclerView rv;
        HotRankADAdapter adapter;


        /**
         * Layout manager, spacing decoration and adapter are attached once here; doing it in
         * bindItem would add another 8dp decoration on every rebind.
         */
        ViewHolder(View itemView, Activity mActivity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager llmLiveContent = new LinearLayoutManager(this.itemView.getContext());
            llmLiveContent.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new HotRankADAdapter(mActivity);
            rv.setLayoutManager(llmLiveContent);
            rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this.itemView.getContext(), 8f)));
            rv.setAdapter(adapter);
        }

        /**
         * notifyDataSetChanged redraws the whole strip because the list is replaced wholesale
         * rather than edited.
         */
        private void setData(ArrayList<HotRankItem> data) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }
}
