/*
 * Click handler that switches the history fragment's indicator to "emv" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryEmvClickListener implements View.OnClickListener {
    HistoryEmvClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "emv";
        fragment.applyIndicator();
    }
}
