/*
 * Swaps QM_MinuteFragment's lower panel to the transaction details on click: the ten-level layout
 * is hidden and the detail layout is shown.
 */
package com.soldanix.market;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

    final QM_MinuteFragment fragment;

    HidePanelClickListener(QM_MinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tenSpeedLayout.setVisibility(View.GONE);
        fragment.transactionDetailLayout.setVisibility(View.VISIBLE);

    }
}
