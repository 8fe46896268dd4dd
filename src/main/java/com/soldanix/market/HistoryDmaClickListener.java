/*
 * Click handler that switches the history fragment's indicator to "dma" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryDmaClickListener implements View.OnClickListener {
    HistoryDmaClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "dma";
        fragment.applyIndicator();
    }
}
