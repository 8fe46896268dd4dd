/*
 * Click handler that switches the history fragment's indicator to "asi" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryAsiClickListener implements View.OnClickListener {
    HistoryAsiClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "asi";
        fragment.applyIndicator();
    }
}
