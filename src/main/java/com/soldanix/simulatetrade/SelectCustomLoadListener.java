/*
 * Handles the end of a custom stock list load. It redraws the adapter and moves the buy-stock
 * activity to tab 1 when the list is empty. It then advances page and lets hasData decide whether
 * more can be loaded.
 */
package com.soldanix.simulatetrade;

import com.soldanix.other.StockListManager;

class SelectCustomLoadListener implements StockListManager.Callback {
    final SelectCustomFragment fragment;

    SelectCustomLoadListener(SelectCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
    }

    @Override
    public void onLoaded(boolean hasData) {
        fragment.adapter.notifyDataSetChanged();
        // This cast requires the hosting activity to be a SelectBuyStockActivity.
        if (fragment.adapter.getCount() == 0) {
            ((SelectBuyStockActivity) fragment.getActivity()).selectTab(1);
        }
        fragment.page = fragment.page + 1;
        fragment.listView.stopLoadMore();
        fragment.listView.setPullLoadEnable(hasData);
    }

    @Override
    public void onDeleted() {
    }
}
