/*
 * Click handler that switches the history fragment's indicator to "expma" and then has the
 * fragment reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryExpmaClickListener implements View.OnClickListener {
    HistoryExpmaClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "expma";
        fragment.applyIndicator();
    }
}
