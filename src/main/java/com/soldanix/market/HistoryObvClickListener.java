/*
 * Click handler that switches the history fragment's indicator to "obv" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryObvClickListener implements View.OnClickListener {
    HistoryObvClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "obv";
        fragment.applyIndicator();
    }
}
