/*
 * Shows past trade records. Each row gets name, code, price, count, a direction tinted by its
 * text, the date and time joined, and an amount derived from count times price. The base adapter
 * recycles rows and calls createHolder and bindHistoryRecord through its abstract hooks.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldanix.operate.bean.HistoryRecordData;
import com.soldanix.simulatetrade.R;

import java.util.List;

public class HistoryRecordAdapter extends BaseItemAdapter<HistoryRecordData, HistoryRecordAdapter.HistoryRecordHolder> {
    @Override
    public void bindView(int position, HistoryRecordData item, HistoryRecordHolder holder) {
        bindHistoryRecord(position, item, holder);
    }

    @Override
    public HistoryRecordHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public HistoryRecordAdapter(Context context, List<HistoryRecordData> items, int layoutId) {
        super(context, items, layoutId);
    }

    public HistoryRecordHolder createHolder(View view) {
        HistoryRecordHolder holder = new HistoryRecordHolder(view);
        return holder;
    }

    /**
     * 绑定对象
     */
    public void bindHistoryRecord(int position, HistoryRecordData item, HistoryRecordHolder holder) {
        holder.nameView.setText(item.getName());
        holder.codeView.setText(item.getCode());
        holder.avgPriceView.setText(item.getPrice());
        // Count must parse as an int and price as a double, or NumberFormatException is thrown.
        // For example, count 300 and price 12.35 give 3705.0.
        double money = Integer.parseInt(item.getCount()) * Double.parseDouble(item.getPrice());
        // The cast drops the fraction, so count 7 at price 1.99 is 13.93 and shows as 13.
        holder.moneyView.setText((long) money + "");
        holder.countView.setText(item.getCount());
        holder.directionView.setText(item.getDirection());
        // Only the exact text 买入 gets red; any other direction gets blue.
        if (item.getDirection().equals("买入")) {
            holder.directionView.setTextColor(context.getResources().getColor(R.color.tv_ff5056));
        } else {
            holder.directionView.setTextColor(context.getResources().getColor(R.color.tv_52b3ff));
        }
        // Date and time are joined with one space.
        holder.timeView.setText(item.getDate() + " " + item.getTime());
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, so every row shares one view type and any row can be recycled
        // for another.
        return super.getItemViewType(position);
    }

    /**
     * Holds a row's seven text views, looked up once when the row is inflated.
     */
    class HistoryRecordHolder implements ViewHolder {
        private TextView avgPriceView;
        private TextView moneyView;
        private TextView countView;
        private TextView directionView;
        private TextView nameView;
        private TextView codeView;
        private TextView timeView;

        public HistoryRecordHolder(View view) {
            avgPriceView = (TextView) view.findViewById(R.id.item_histroy_record_tv_average_price);
            moneyView = (TextView) view.findViewById(R.id.item_histroy_record_tv_money);
            countView = (TextView) view.findViewById(R.id.item_histroy_record_tv_count);
            directionView = (TextView) view.findViewById(R.id.item_histroy_record_tv_direction);
            nameView = (TextView) view.findViewById(R.id.item_histroy_record_tv_name);
            codeView = (TextView) view.findViewById(R.id.item_histroy_record_tv_code);
            timeView = (TextView) view.findViewById(R.id.item_histroy_record_tv_time);
        }
    }
}
