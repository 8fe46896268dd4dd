/*
 * Click handler that switches the history fragment's indicator to "bias" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryBiasClickListener implements View.OnClickListener {
    HistoryBiasClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "bias";
        fragment.applyIndicator();
    }
}
