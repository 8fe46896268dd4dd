/*
 * Keyboard confirm handler that clears the SearchStockFragment results when the keyboard reports a
 * confirm.
 */
package com.soldanix.simulatetrade;

import com.soldanix.action.KeyboardHelper;

class SearchStockRefreshListener implements KeyboardHelper.ConfirmListener {
    final SearchStockFragment fragment;

    SearchStockRefreshListener(SearchStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed() {
        fragment.clearResults();
    }
}
