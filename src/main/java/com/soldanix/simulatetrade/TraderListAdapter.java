/*
 * Binds each trade row of TraderActivity's list and attaches a buy handler to its button. Field 1
 * is the avatar URL and field 2 the name. Field 4 is a percentage return coloured by the
 * activity's getChangeColor. Fields 5 to 8 are the time, stock name, combined code and price.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class TraderListAdapter extends SimpleListAdapter<String[]> {
    final TraderActivity traderActivity;

    TraderListAdapter(TraderActivity activity, Context ctx, List list, int layoutId) {
        super(ctx, list, layoutId);
        this.traderActivity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        ImageView avatarView = (ImageView) holder.getView(R.id.jiaoyi_tx);
        ImageLoader3.getInstance().displayImage(item[1], avatarView, ImageLoaders.getAvatarOptions());
        holder.setText2(R.id.jiaoyi_name, item[2]);
        int profitColor = traderActivity.getChangeColor(item[4]);
        holder.setTextAndColor(R.id.jiaoyi_shouyi, item[4] + "%", profitColor);
        holder.setText2(R.id.jiaoyi_time, item[5]);

        // The label keeps the low six digits, padded: stock name X with code 1000858 shows as
        // X(000858).
        int stockCode = ToolUtils.parseInt(item[7]) % 1000000;
        holder.setText2(R.id.jiaoyi_stock, String.format("%s(%06d)", item[6], Integer.valueOf(stockCode)));
        holder.setText2(R.id.jiaoyi_price, item[8]);

        // Each bind creates a new listener that captures this row's array, so a recycled view buys
        // the row it currently shows.
        holder.getView(R.id.jiaoyi_genmai).setOnClickListener(new TraderBuyClickListener(this, item));
    }
}
