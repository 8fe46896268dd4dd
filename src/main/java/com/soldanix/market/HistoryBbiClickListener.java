/*
 * Click handler for the "bbi" indicator button.
 */
package com.soldanix.market;

import android.view.View;

class HistoryBbiClickListener implements View.OnClickListener {
    HistoryBbiClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        // This stores the type on the fragment and makes no other call, so nothing is reapplied on
        // this click.
        fragment.indexType = "bbi";
    }
}
