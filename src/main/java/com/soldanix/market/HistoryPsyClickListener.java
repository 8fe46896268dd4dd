/*
 * Click handler that switches the history fragment's indicator to "psy" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryPsyClickListener implements View.OnClickListener {
    HistoryPsyClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "psy";
        fragment.applyIndicator();
    }
}
