/*
 * StockListManager callback for SearchStockFragment. It shows a success toast when the list
 * changes and takes no action on deletion or load events.
 */
package com.soldanix.simulatetrade;

import com.soldanix.other.StockListManager;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SearchOperationCallback implements StockListManager.Callback {
    final SearchStockFragment fragment;

    SearchOperationCallback(SearchStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        ToastUtil.showShortToast(fragment.getActivity(), "操作成功");
    }

    @Override
    public void onDeleted() {
    }

    @Override
    public void onLoaded(boolean loaded) {
    }
}
