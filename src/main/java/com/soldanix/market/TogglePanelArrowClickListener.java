/*
 * Toggles QM_MinuteFragment's order-book panel on click and changes the arrow image to match:
 * hq_bk_left when the panel is hidden and hq_bk_right when it is shown.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.simulatetrade.R;

class TogglePanelArrowClickListener implements View.OnClickListener {

    final QM_MinuteFragment fragment;

    TogglePanelArrowClickListener(QM_MinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pankouLayout.getVisibility() == View.VISIBLE) {
            fragment.pankouLayout.setVisibility(View.GONE);
            fragment.showPankouImage.setImageResource(R.drawable.hq_bk_left);
        } else {
            fragment.pankouLayout.setVisibility(View.VISIBLE);
            fragment.showPankouImage.setImageResource(R.drawable.hq_bk_right);
        }
    }
}
