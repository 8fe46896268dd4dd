/*
 * Click handler that switches the history fragment's indicator to "brar" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryBrarClickListener implements View.OnClickListener {
    HistoryBrarClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "brar";
        fragment.applyIndicator();
    }
}
