/*
 * Click handler that switches the history fragment's indicator to "vr" and then has the fragment
 * reapply its indicator.
 */
package com.soldanix.market;

import android.view.View;

class HistoryVrClickListener implements View.OnClickListener {
    HistoryVrClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        fragment.indexType = "vr";
        fragment.applyIndicator();
    }
}
