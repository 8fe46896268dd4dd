/*
 * Opens the strategy stock screen when the attached view is clicked, starting it from the
 * fragment's context.
 */
package com.soldanix.market;

import android.view.View;

class StrategyClickListener implements View.OnClickListener {
    final MarketHushenFragment fragment;

    StrategyClickListener(MarketHushenFragment paramMarketFragment) {
        fragment = paramMarketFragment;
    }

    @Override
    public void onClick(View view) {
        StrategyStockActivity.launch(fragment.getContext());
    }
}
