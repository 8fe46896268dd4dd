/*
 * Click handler that switches the history fragment's indicator to "cr" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryCrClickListener implements View.OnClickListener {
    HistoryCrClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "cr";
        fragment.applyIndicator();
    }
}
