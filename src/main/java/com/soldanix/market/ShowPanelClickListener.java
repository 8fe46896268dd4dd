/*
 * Shows QM_MinuteFragment's ten-level panel on click and hides the transaction details, the
 * reverse of HidePanelClickListener.
 */
package com.soldanix.market;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final QM_MinuteFragment fragment;

    ShowPanelClickListener(QM_MinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tenSpeedLayout.setVisibility(View.VISIBLE);
        fragment.transactionDetailLayout.setVisibility(View.GONE);
    }

}
