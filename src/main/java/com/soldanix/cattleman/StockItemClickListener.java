/*
 * Item listener for the stock tips list that opens QM_MainActivity with the third entry of the
 * tapped row's array.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class StockItemClickListener implements AdapterView.OnItemClickListener {
  final CattleManDetailsActivity activity;

  StockItemClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is used as-is, so tipsStocks order must match the list rows.
    try {
      QM_MainActivity.launch(activity.mContext, ((String[]) activity.tipsStocks.get(position))[2]);
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }
}
