/*
 * Shows operator cards. Each card has a name, a percent return colored by sign, a description,
 * three tag views whose text and background come from code strings, and a subscribe icon. The base
 * adapter recycles rows and calls bindOperator for each.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.operate.bean.OperatorData;
import com.soldanix.simulatetrade.R;

import java.util.List;

public class OperatorListAdapter extends BaseItemAdapter<OperatorData, OperatorListAdapter.OperatorHolder> {
    /**
     * Set to the same context the base adapter stores, and used for color and resource lookups.
     */
    private Context context3;

    @Override
    public void bindView(int position, OperatorData item, OperatorHolder holder) {
        bindOperator(position, item, holder);
    }

    @Override
    public OperatorHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public OperatorListAdapter(Context context, List<OperatorData> items, int layoutId) {
        super(context, items, layoutId);
        this.context3 = context;
    }

    public OperatorHolder createHolder(View view) {
        OperatorHolder holder = new OperatorHolder(view);
        return holder;
    }

    /**
     * 绑定对象
     */
    public void bindOperator(int position, OperatorData item, OperatorHolder holder) {
        holder.titleView.setText(item.getName());

        // A minus anywhere in the return string gives green, otherwise red; the string itself is
        // shown as given with %.
        if (item.getPresent().contains("-")) {
            holder.presentView.setTextColor(context3.getResources().getColor(R.color.tv_3ae453));
        } else {
            holder.presentView.setTextColor(context3.getResources().getColor(R.color.tv_ff5256));
        }
        holder.presentView.setText(item.getPresent() + "%");
        holder.desView.setText(item.getDes());

        // Code 1 gives 短线 and 2 gives 中线; any other value falls to 长线. Each branch sets both text
        // and background, so a recycled row never keeps an old tag.
        if (item.getType1().equals("1")) {
            holder.type1View.setText("短线");
            holder.type1View.setBackgroundResource(R.drawable.bg_type_short);
        } else if (item.getType1().equals("2")) {
            holder.type1View.setText("中线");
            holder.type1View.setBackgroundResource(R.drawable.bg_type_middle);
        } else {
            holder.type1View.setText("长线");
            holder.type1View.setBackgroundResource(R.drawable.bg_type_long);
        }

        // Codes 1 to 3 each map to their own label and background; any other value, including
        // empty, falls to 激进.
        if (item.getType2().equals("1")) {
            holder.type2View.setText("谨慎");
            holder.type2View.setBackgroundResource(R.drawable.bg_type_cautious);
        } else if (item.getType2().equals("2")) {
            holder.type2View.setText("稳健");
            holder.type2View.setBackgroundResource(R.drawable.bg_type_strady);
        } else if (item.getType2().equals("3")) {
            holder.type2View.setText("积极");
            holder.type2View.setBackgroundResource(R.drawable.bg_type_positive);
        } else {
            holder.type2View.setText("激进");
            holder.type2View.setBackgroundResource(R.drawable.bg_type_radical);
        }

        // Codes other than 1 or 2 clear the text and pass resource 0, which removes the
        // background, so a recycled row does not keep the previous tag.
        if (item.getType3().equals("1")) {
            holder.type3View.setText("强势");
            holder.type3View.setBackgroundResource(R.drawable.bg_type_strong);
        } else if (item.getType3().equals("2")) {
            holder.type3View.setText("震荡");
            holder.type3View.setBackgroundResource(R.drawable.bg_type_shock);
        } else {
            holder.type3View.setText("");
            holder.type3View.setBackgroundResource(0);
        }

        // Only the exact string 1 shows the icon. GONE otherwise also removes its space from the
        // layout.
        if (item.getIsSubscribe().equals("1")) {
            holder.subscribeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.subscribeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holds six text views and the subscribe icon, found once at inflation.
     */
    class OperatorHolder implements ViewHolder {
        private TextView presentView;
        private TextView titleView;
        private TextView type1View;
        private TextView type2View;
        private TextView type3View;
        private TextView desView;
        private ImageView subscribeIcon;

        public OperatorHolder(View view) {
            presentView = (TextView) view.findViewById(R.id.item_operator_tv_present);
            titleView = (TextView) view.findViewById(R.id.item_operator_tv_title);
            type1View = (TextView) view.findViewById(R.id.item_operator_tv_type1);
            type2View = (TextView) view.findViewById(R.id.item_operator_tv_type2);
            type3View = (TextView) view.findViewById(R.id.item_operator_tv_type3);
            desView = (TextView) view.findViewById(R.id.item_operator_tv_des);
            subscribeIcon = (ImageView) view.findViewById(R.id.iv_isBuy);
        }
    }
}
