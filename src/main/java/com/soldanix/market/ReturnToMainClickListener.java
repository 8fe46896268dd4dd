/*
 * Switches the host QM_MainActivity to its default tab on click. The fragment must be attached to
 * that activity, or the cast fails.
 */
package com.soldanix.market;

import android.view.View;

class ReturnToMainClickListener implements View.OnClickListener {

    final QM_MinuteFragment fragment;

    ReturnToMainClickListener(QM_MinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((QM_MainActivity) fragment.getContext()).selectDefaultTab();
    }
}
