/*
 * Click handler that switches the history fragment's indicator to "wvad" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryWvadClickListener implements View.OnClickListener {
    HistoryWvadClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "wvad";
        fragment.applyIndicator();
    }
}
