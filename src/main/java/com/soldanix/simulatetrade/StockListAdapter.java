/*
 * Binds QuoteInfo rows into the qm_realmarket layout: name, six-digit code, price and change rate.
 * The rate badge is red for a rise and green otherwise. Two sentinel rates replace the price and
 * rate with placeholders on a gray badge: -100 shows the suspended text and -200 shows a dash.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.View;

import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;

import java.util.List;

public class StockListAdapter extends SimpleListAdapter<QuoteInfo> {
    Context context;

    public StockListAdapter(Context ctx, List<QuoteInfo> list) {
        super(ctx, list, R.layout.qm_realmarket);
        this.context = ctx;
    }

    /**
     * Maps a value's sign to a text color: red above zero, col_tvColor2 at zero and green below.
     */
    private int getChangeColor(float value) {
        return value > 0.0F ? this.context.getResources().getColor(R.color.col_tvColor_red) : (
                value == 0.0F ? this.context.getResources().getColor(R.color.col_tvColor2)
                        : this.context.getResources().getColor(R.color.col_tvColor_green));
    }

    @Override
    public void bindView(ViewHolder holder, QuoteInfo stock) {
        String t;
        // Sentinels are compared exactly, so only the floats -100 and -200 take these branches.
        if (stock.markupRate == -100.0F) {
            t = "停牌";
            holder.setText2(R.id.hq_ranklist2_item_changerate, t);
            holder.setText2(R.id.hq_ranklist2_item_nowprice, "-");
            holder.getView(R.id.hq_ranklist2_item_changerate).setBackgroundResource(R.drawable.btn_gray);
        } else if (stock.markupRate == -200.0F) {
            t = "-";
            holder.setText2(R.id.hq_ranklist2_item_changerate, t);
            holder.setText2(R.id.hq_ranklist2_item_nowprice, "-");
            holder.getView(R.id.hq_ranklist2_item_changerate).setBackgroundResource(R.drawable.btn_gray);
        } else {
            // Zero falls into the else branch and gets a green badge with no plus sign. For
            // example, 1.234 shows "+1.23%" on red and -0.5 shows "-0.50%" on green.
            t = String.format("%.2f", stock.markupRate);
            if (stock.markupRate > 0.0F) {
                t = "+" + t;
                holder.getView(R.id.hq_ranklist2_item_changerate).setBackgroundResource(R.drawable.btn_red);
            } else {
                holder.getView(R.id.hq_ranklist2_item_changerate).setBackgroundResource(R.drawable.btn_green);
            }
            holder.setText2(R.id.hq_ranklist2_item_changerate, t + "%");
            holder.setText2(R.id.hq_ranklist2_item_nowprice, String.format("%.2f", stock.NowPrice));
        }
        holder.setText2(R.id.hq_ranklist2_item_name, stock.StockName);
        // Only the last six digits are shown, padded with zeros. For example, 1000001 shows
        // "000001" and 600000 stays "600000".
        holder.setText2(R.id.hq_ranklist2_item_code, String.format("%06d", stock.StockCode % 1000000));
    }

    /**
     * Chooses the badge background by sign: red above zero, gray at zero and green below.
     */
    private void setChangeBackground(float value, View view) {
        if (value > 0.0F) {
            view.setBackgroundResource(R.drawable.btn_red);
        } else if (value == 0.0F) {
            view.setBackgroundResource(R.drawable.btn_gray);
        } else {
            view.setBackgroundResource(R.drawable.btn_green);
        }
    }
}
