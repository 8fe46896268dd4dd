/*
 * Click handler that switches the history fragment's indicator to "trix" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryTrixClickListener implements View.OnClickListener {
    HistoryTrixClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "trix";
        fragment.applyIndicator();
    }
}
