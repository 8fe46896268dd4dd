/*
 * Switches MasterHandMainFragment's center fragment to tab 2 when clicked. The click is ignored
 * while centerFragment is null.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class MasterHandMainTab2ClickListener implements View.OnClickListener {
    final MasterHandMainFragment fragment;

    MasterHandMainTab2ClickListener(MasterHandMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.centerFragment != null) {
            fragment.centerFragment.selectTab(2);
        }
    }
}
