/*
 * Click handler that switches the history fragment's indicator to "boll" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryBollClickListener implements View.OnClickListener {
    HistoryBollClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "boll";
        fragment.applyIndicator();
    }
}
