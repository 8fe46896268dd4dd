/*
 * Click handler that switches the history fragment's indicator to "mtm" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryMtmClickListener implements View.OnClickListener {
    final QM_HistoryFragment fragment;
    HistoryMtmClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.indexType = "mtm";
        fragment.applyIndicator();
    }
}
