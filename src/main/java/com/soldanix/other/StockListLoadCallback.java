/*
 * Receives stock list results for the custom stock fragment. After each load it refreshes the sort
 * icons, ends the pull-to-refresh and load-more states, and redraws the list. onChanged only
 * redraws, and onDeleted does nothing.
 */
package com.soldanix.other;

import com.soldanix.customStock.CustomStockActivity;

class StockListLoadCallback implements StockListManager.Callback {
    final CustomStockFragment fragment;

    StockListLoadCallback(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(boolean more) {
        this.fragment.updateSortIcons();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.adapter.notifyDataSetChanged();
        // Only the first load that finds the group empty switches the host to tab 1; clearing
        // firstLoad keeps later empty loads on the current tab. The cast needs the fragment's
        // context to be a CustomStockActivity.
        if (this.fragment.stockData.getStocks(this.fragment.group.getId()).size() == 0 && this.fragment.firstLoad) {
            ((CustomStockActivity) this.fragment.getContext()).switchTab(1);
            this.fragment.firstLoad = false;
        }
        // more comes from the server's has-more field and turns load-more on or off.
        this.fragment.listView.setPullLoadEnable(more);
    }

    @Override
    public void onChanged() {
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleted() {
    }
}
