/*
 * Click handler that switches the history fragment's indicator to "cci" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryCciClickListener implements View.OnClickListener {
    HistoryCciClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "cci";
        fragment.applyIndicator();
    }
}
