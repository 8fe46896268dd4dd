/*
 * Handles a pick in the market activity's popup list: it dismisses the popup, clears the field,
 * then opens the ranking for the chosen position.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
  final MarketActivity activity;

  PopupItemClickListener(MarketActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.popupWindow.dismiss();
    activity.popupWindow = null;
    activity.openRanking(position);
  }
}
