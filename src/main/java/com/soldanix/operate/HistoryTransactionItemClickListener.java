/*
 * Forwards each item tap on the history transaction list to the activity's onItemClick, passing
 * only the row position. The parent, the row view and the row id are not passed on.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.AdapterView;

class HistoryTransactionItemClickListener implements AdapterView.OnItemClickListener {
  final HistoryTransactionActivity$$ViewBinder binder;
  final HistoryTransactionActivity activity;

  HistoryTransactionItemClickListener(HistoryTransactionActivity$$ViewBinder binder, HistoryTransactionActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(
    AdapterView<?> parent,
    View view,
    int position,
    long id
  ) {
    activity.onItemClick(position);
  }
}
