/*
 * Forwards each item tap on the transaction record list to the activity's onItemClick, passing
 * only the row position. The parent, the row view and the row id are not passed on.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.AdapterView;

class TransactionRecordItemClickListener implements AdapterView.OnItemClickListener {
  final TransactionRecordActivity$$ViewBinder binder;
  final TransactionRecordActivity activity;

  TransactionRecordItemClickListener(TransactionRecordActivity$$ViewBinder binder, TransactionRecordActivity activity) {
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
