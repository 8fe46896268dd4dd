/*
 * Click handler that switches the history fragment's indicator to "vol" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryVolClickListener implements View.OnClickListener {
    HistoryVolClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "vol";
        fragment.applyIndicator();
    }
}
