/*
 * Multitype binder for a row that holds a horizontal RecyclerView of followed users. Each
 * ViewHolder builds its own horizontal layout manager, 10dp spacing decoration and FollowAdapter
 * once, when it is created. Binding then only parses the item's rows and swaps the adapter's list.
 * The row item is an AdItemHolder whose data yields an array of strings, each split on "<^>" into
 * the field arrays that FollowAdapter reads.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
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

public class ItemFollowViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv)
        RecyclerView rv;
        /**
         * Created per holder in the constructor, so recycled holders keep their adapter and only
         * their data changes.
         */
        FollowAdapter adapter;


        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new FollowAdapter(activity);
            rv.setLayoutManager(manager);
            // 10dp is converted to pixels for the screen density before the spacing is built.
            rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(itemView.getContext(), 10.0F)));
            rv.setAdapter(adapter);
        }

        private void setItems(ArrayList<String[]> items) {
            adapter.setItems(items);
            // A full refresh, because the whole list is replaced.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, @android.support.annotation.NonNull Object item) {
        // The casts require AdItemHolder items; any other item type throws here.
        onBindViewHolder((ViewHolder) holder, (AdItemHolder) item);
    }

    @Override
    @android.support.annotation.NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        return createViewHolder(inflater, root);
    }

    public ItemFollowViewProvider(Activity activity) {
        this.activity = activity;
    }

    Activity activity;

    @android.support.annotation.NonNull
    protected ViewHolder createViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        // Inflates with the activity's inflater rather than the one passed in.
        View root2 = LayoutInflater.from(activity).inflate(R.layout.item_live_follow_list, root, false);
        return new ViewHolder(root2, activity);

    }

    protected void onBindViewHolder(@android.support.annotation.NonNull ViewHolder holder, @android.support.annotation.NonNull final AdItemHolder item) {
        try {
            String[] rows = item.data.getData();
            ArrayList<String[]> items = new ArrayList<>();
            for (String row : rows) {
                // The regex escapes "^", so the split is on the three characters "<^>":
                // "7<^>a.png<^>nick" gives {"7","a.png","nick"}. A row without the separator gives
                // one element and is skipped.
                String[] item2 = row.split("<\\^>");
                if (item2.length > 1) {
                    items.add(item2);
                }
            }
            holder.setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
