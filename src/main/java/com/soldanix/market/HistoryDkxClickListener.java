/*
 * Click handler that switches the history fragment's indicator to "dkx" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryDkxClickListener implements View.OnClickListener {
    HistoryDkxClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "dkx";
        fragment.applyIndicator();
    }
}
