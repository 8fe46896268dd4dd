/*
 * Shows current holdings. Each row gets name, code, count, current price, cost, profit amount and
 * profit rate with %, and the two profit views are colored by whether their source strings contain
 * a minus sign. The base adapter recycles rows and calls bindHoldPosition for each.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldanix.operate.bean.CurrentHolding;
import com.soldanix.simulatetrade.R;

import java.util.List;

public class HoldPositionAdapter extends BaseItemAdapter<CurrentHolding, HoldPositionAdapter.HoldPositionHolder> {
    /**
     * Set to the same context the base adapter stores, and used for color lookups.
     */
    private Context context2;

    @Override
    public void bindView(int position, CurrentHolding item, HoldPositionHolder holder) {
        bindHoldPosition(position, item, holder);
    }

    @Override
    public HoldPositionHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public HoldPositionAdapter(Context context, List<CurrentHolding> items, int layoutId) {
        super(context, items, layoutId);
        this.context2 = context;
    }

    public HoldPositionHolder createHolder(View view) {
        HoldPositionHolder holder = new HoldPositionHolder(view);
        return holder;
    }

    /**
     * 绑定对象
     */
    public void bindHoldPosition(int position, CurrentHolding item, HoldPositionHolder holder) {
        holder.nameView.setText(item.getName());
        holder.codeView.setText(item.getCode());
        holder.countView.setText(item.getCount());
        holder.priceView.setText(item.getCurrentPrice());
        holder.costView.setText(item.getCost());
        holder.profitView.setText(item.getYingkui());
        // The rate string is shown as given with % appended; no rounding or parsing is done.
        holder.profitRateView.setText(item.getYingkuiRate() + "%");

        // The amount view's color comes from the rate string: red with no minus, green with one.
        if (!item.getYingkuiRate().contains("-")) {
            holder.profitView.setTextColor(context2.getResources().getColor(R.color.tv_ff5056));
        } else {
            holder.profitView.setTextColor(context2.getResources().getColor(R.color.tv_3ae453));
        }

        // The rate view's color comes from the amount string by the same rule, so an amount of
        // -50.00 makes the rate view green.
        if (!item.getYingkui().contains("-")) {
            holder.profitRateView.setTextColor(context2.getResources().getColor(R.color.tv_ff5056));
        } else {
            holder.profitRateView.setTextColor(context2.getResources().getColor(R.color.tv_3ae453));
        }
    }

    /**
     * Holds a row's seven text views, found once at inflation.
     */
    class HoldPositionHolder implements ViewHolder {
        private TextView nameView;
        private TextView codeView;
        private TextView countView;
        private TextView priceView;
        private TextView costView;
        private TextView profitView;
        private TextView profitRateView;

        public HoldPositionHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.item_current_tv_name);
            codeView = (TextView) view.findViewById(R.id.item_current_tv_code);
            countView = (TextView) view.findViewById(R.id.item_current_tv_count);
            priceView = (TextView) view.findViewById(R.id.item_current_tv_price);
            costView = (TextView) view.findViewById(R.id.item_current_tv_cost);
            profitView = (TextView) view.findViewById(R.id.item_current_tv_yingkui_money);
            profitRateView = (TextView) view.findViewById(R.id.item_current_tv_yingkui_present);
        }
    }
}
