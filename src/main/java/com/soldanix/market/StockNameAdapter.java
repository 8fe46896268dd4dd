/*
 * Binds each stock entity as its name above its six-digit code, coloured blue when its code equals
 * MarketConfigCache's marketInterval and white otherwise.
 */
package com.soldanix.market;

import android.content.Context;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;

import java.util.List;

class StockNameAdapter extends SimpleListAdapter<KeyWizardStockEntity> {

  final QMH_MainActivity activity;

  StockNameAdapter(QMH_MainActivity activity, Context context,
      List<KeyWizardStockEntity> list, int layoutId) {
    super(context, list, layoutId);
    this.activity = activity;
  }

  @Override
  public void bindView(ViewHolder holder, KeyWizardStockEntity item) {
    // code % 1000000 keeps the last six digits, zero-padded: 1600000 gives 600000, and 1 gives
    // 000001.
    holder.setText2(R.id.tvStockName, item.name + "\n"
        + String.format("%06d", item.code % 1000000));
    int fontColor;
    // Compares the full code, not the six-digit form, so only the row whose whole code matches is
    // blue, even if another code shares its last six digits.
    if (item.code == MarketConfigCache.getInstance().marketInterval) {
      fontColor = activity.getResources().getColor(R.color.col_tvColor_blue);
    }
    else {
      fontColor = activity.getResources().getColor(R.color.white);
    }
    TextView t = holder.getView(R.id.tvStockName);
    t.setTextColor(fontColor);
  }

}
