/*
 * Click handler that switches the history fragment's indicator to "ma" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryMaClickListener implements View.OnClickListener {
    HistoryMaClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "ma";
        fragment.applyIndicator();
    }
}
