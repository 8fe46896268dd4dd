/*
 * Click handler that clears the search history of SearchStockFragment, whichever view was clicked.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class SearchStockClickListener implements View.OnClickListener {
    final SearchStockFragment fragment;

    SearchStockClickListener(SearchStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearSearchHistory();
    }
}
