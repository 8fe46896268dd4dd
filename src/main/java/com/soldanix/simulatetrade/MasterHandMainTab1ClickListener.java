/*
 * Switches MasterHandMainFragment's center fragment to tab 1 when clicked. Nothing happens while
 * the fragment has no centerFragment.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class MasterHandMainTab1ClickListener implements View.OnClickListener {
    final MasterHandMainFragment fragment;

    MasterHandMainTab1ClickListener(MasterHandMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.centerFragment != null) {
            fragment.centerFragment.selectTab(1);
        }
    }
}
