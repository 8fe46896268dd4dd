/*
 * After each page of the edited stock list loads, refreshes the adapter, advances the page counter
 * and ends any refresh or load-more animation.
 */
package com.soldanix.other;

class StockEditListLoadCallback implements StockListManager.Callback {
    final CustomStockEditActivity activity;

    StockEditListLoadCallback(CustomStockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(boolean empty) {

        activity.adapter.notifyDataSetChanged();
        activity.pageNo = activity.pageNo+1;
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // The flag passed in is used unchanged to turn pulling for more pages on or off.
        activity.listView.setPullLoadEnable(empty);
    }

    @Override
    public void onDeleted() {

    }

    @Override
    public void onChanged() {

    }
}
