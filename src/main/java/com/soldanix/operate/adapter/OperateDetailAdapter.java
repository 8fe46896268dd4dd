/*
 * Shows operator detail rows: name, code and day count with 天. It also shows a profit rate rounded
 * to two places and a profit amount cut to whole units. Both numbers are shown without their minus
 * sign and colored red or green according to it. The base adapter recycles rows and calls
 * bindOperateDetail per row.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldanix.operate.bean.OperateDetailData;
import com.soldanix.simulatetrade.R;

import java.text.DecimalFormat;
import java.util.List;

public class OperateDetailAdapter extends BaseItemAdapter<OperateDetailData, OperateDetailAdapter.OperateDetailHolder> {
    /**
     * Set to the same context the base adapter stores, and used for color lookups.
     */
    private Context context4;

    @Override
    public void bindView(int position, OperateDetailData item, OperateDetailHolder holder) {
        bindOperateDetail(position, item, holder);
    }

    @Override
    public OperateDetailHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public OperateDetailAdapter(Context context, List<OperateDetailData> items, int layoutId) {
        super(context, items, layoutId);
        this.context4 = context;
    }

    public OperateDetailHolder createHolder(View view) {
        OperateDetailHolder holder = new OperateDetailHolder(view);
        return holder;
    }

    /**
     * 绑定对象
     */
    public void bindOperateDetail(int position, OperateDetailData item, OperateDetailHolder holder) {
        holder.nameView.setText(item.getName());
        holder.codeView.setText(item.getCode());
        holder.dayView.setText(item.getDayCount() + "天");

        String present = item.getPresent();
        // Splitting on - and taking part 1 drops a leading minus, so -3.5 becomes 3.5; the sign
        // then survives only in the color.
        if (present.contains("-")) {
            present = present.split("-")[1];
        }

        // What remains must parse as a double, or NumberFormatException is thrown.
        double present2 = Double.parseDouble(present);
        DecimalFormat decimalFormat = new DecimalFormat("0.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
        // For example, 3.5 formats as 3.50.
        String result = decimalFormat.format(present2);

        holder.profitView.setText(result + "%");
        // The color test uses the original string, so -3.5 shows 3.50% in green.
        if (!item.getPresent().contains("-")) {
            holder.profitView.setTextColor(context4.getResources().getColor(R.color.tv_ff5056));
        } else {
            holder.profitView.setTextColor(context4.getResources().getColor(R.color.tv_3ae453));
        }

        String yingkui = item.getYingkui();
        // The amount's minus is stripped the same way, so -128.7 becomes 128.7.
        if (yingkui.contains("-")) {
            yingkui = yingkui.split("-")[1];
        }
        // The integer part of yingkui must fit an int, or this line throws.
        int dotIndex = yingkui.indexOf(".");
        // Only the text before the dot is parsed, so 128.7 gives 128 with no rounding.
        int realYingkui = Integer.parseInt(dotIndex < 0 ? yingkui : yingkui.substring(0, dotIndex));

        holder.yingkuiView.setText(realYingkui + "");
        // A non-negative amount gets a leading +, so 128.7 shows +128 in red; -128.7 shows 128 in
        // green.
        if (!item.getYingkui().contains("-")) {
            holder.yingkuiView.setText("+" + realYingkui);
            holder.yingkuiView.setTextColor(context4.getResources().getColor(R.color.tv_ff5056));
        } else {
            holder.yingkuiView.setTextColor(context4.getResources().getColor(R.color.tv_3ae453));
        }
    }

    /**
     * Holds a row's five text views, found once at inflation.
     */
    class OperateDetailHolder implements ViewHolder {
        private TextView dayView;
        private TextView codeView;
        private TextView profitView;
        private TextView nameView;
        private TextView yingkuiView;

        public OperateDetailHolder(View view) {
            dayView = (TextView) view.findViewById(R.id.item_operate_detail_day);
            codeView = (TextView) view.findViewById(R.id.item_operate_detail_code);
            profitView = (TextView) view.findViewById(R.id.item_operate_detail_shouyi);
            nameView = (TextView) view.findViewById(R.id.item_operate_detail_name);
            yingkuiView = (TextView) view.findViewById(R.id.item_operate_detail_yingkui);
        }
    }
}
