/*
 * Drives paging for the custom stock list. Pull-to-refresh sets pageNo to 1, so StockSyncResponse
 * clears the group before refilling it. Load-more advances pageNo and appends the next page. The
 * user's uid is passed as loadStocks' type argument.
 */
package com.soldanix.other;

import com.soldanix.core.AppSession;
import com.soldanix.widget.XListView;

class XListViewRefreshListener implements XListView.IXListViewListener {
    final CustomStockFragment fragment;

    XListViewRefreshListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.pageNo = 1;
        this.fragment.stockData.loadStocks(this.fragment.group.getId(), AppSession.getInstance().getUser().getUid(), this.fragment.pageNo);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        this.fragment.pageNo++;
        this.fragment.stockData.loadStocks(this.fragment.group.getId(), AppSession.getInstance().getUser().getUid(), this.fragment.pageNo);
    }
}
