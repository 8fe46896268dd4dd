/*
 * Fills each stock tip row from a String array holding name, code, price and change rate. The
 * change rate is shown with a percent sign and colored by its sign.
 */
package com.soldanix.cattleman;

import android.content.Context;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class StockTipsAdapter extends SimpleListAdapter<String[]> {
  final CattleManDetailsActivity activity;

  StockTipsAdapter(CattleManDetailsActivity target, Context context, List<String[]> data,
      int layoutId) {
    super(context, data, layoutId);
    activity = target;
  }

  @Override public void bindView(ViewHolder holder, String[] item) {
    try {
      // rising or flat prices in red, falling in green
      int colorId = ToolUtils.parseFloat(item[3]) >= 0.0F ? R.color.col_tvColor_red
          : R.color.col_tvColor_green;
      // For example, item[3] of "-1.25" parses below zero and shows "-1.25%" in green, while "0"
      // shows "0%" in red.
      holder.setText(R.id.tv_tips_stock_name, item[0]).setText(R.id.tv_tips_stock_code, item[1])
          .setText(R.id.tv_tips_stock_price, item[2])
          .setTextAndColor(R.id.tv_tips_stock_changerate, item[3] + "%", activity.getResources().getColor(colorId));
    } catch (Exception e) {
      // A short array or a failing lookup is logged, and the row may be left partly filled.
      AppLogger.logException(e);
    }
  }
}
