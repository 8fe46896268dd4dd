/*
 * Stock list callback for the small keyboard activity. Only a deletion has a visible effect, a
 * short success toast; load and change events are ignored.
 */
package com.soldanix.market;

import com.soldanix.other.StockListManager;
import com.soldanix.simulatetrade.utils.ToastUtil;

class OperationResultListener implements StockListManager.Callback {
  final SmallKeyBoardActivity activity;

  OperationResultListener(final SmallKeyBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoaded(boolean ok) {

  }

  @Override
  public void onChanged() {

  }

  @Override
  public void onDeleted() {
    ToastUtil.showShortToast(activity, "操作成功");
  }
}
