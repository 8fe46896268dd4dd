/*
 * Click handler that switches the history fragment's indicator to "mfi" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryMfiClickListener implements View.OnClickListener {
    HistoryMfiClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "mfi";
        fragment.applyIndicator();
    }
}
