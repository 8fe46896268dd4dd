/*
 * Renders a group of entries as one row of a multi-type list: a title, a "more" control and a
 * nested horizontal RecyclerView. Each holder builds its own GaoShouAdapter once, when the holder
 * is created. On bind, the group's list is pushed into that adapter and a full refresh is
 * requested, and then the title and click listener are set.
 */
package com.soldanix.simulatetrade.home2;

import me.drakeet.multitype.ItemViewBinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;

public class GaoShouLayoutViewProvider extends ItemViewBinder<GaoShouGroup,GaoShouLayoutViewProvider.ViewHolder> {
    HomeActivity activity;
    public GaoShouLayoutViewProvider(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_gao_shou_layout, parent, false);
        // The activity is passed on because the nested adapter needs a HomeActivity.
        return new ViewHolder(root, activity);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GaoShouGroup item) {
        bindViewHolder(holder, item);
    }

    protected void bindViewHolder(@NonNull final ViewHolder holder, @NonNull final GaoShouGroup item) {
        holder.bindItems(item.list);

        holder.firstName.setText(item.title);

        // A fresh listener on each bind keeps it tied to the group now shown, not the one shown
        // before the holder was recycled.
        holder.ivHomegaoshouMore.setOnClickListener(new GaoShouMoreClickListener(this, item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.first_name)        TextView firstName;
        @Bind(R.id.iv_homegaoshou_more)        LinearLayout ivHomegaoshouMore;
        @Bind(R.id.home_gaoshou_data)        RecyclerView homeGaoshouData;
        @Bind(R.id.home_gao_shou)        LinearLayout homeGaoShou;
        private GaoShouAdapter adapter;
        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager and adapter are set up once in the constructor, so recycling a
            // holder only swaps data and never rebuilds the nested list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            homeGaoshouData.setLayoutManager(layoutManager);
            // The cast throws ClassCastException if the activity is not a HomeActivity.
            adapter = new GaoShouAdapter((HomeActivity) activity);
            homeGaoshouData.setAdapter(adapter);
        }
        private void bindItems(ArrayList<GaoShouInfo> items) {
            adapter.setItems(items);
            // setItems does not notify the adapter, so this full refresh is what makes the nested
            // list show the new group.
            adapter.notifyDataSetChanged();
        }
    }
}
