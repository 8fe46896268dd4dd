/*
 * Passes clicks to TCHeaderView.onClick with the clicked view. The ButterKnife base class drops
 * repeat clicks until its re-enable step runs on the main thread.
 */
package com.soldanix.tzgd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TCHeaderAvatarClickListener extends DebouncingOnClickListener {
    final TzgdContentActivity$TCHeaderView$$ViewBinder binder;
    final TzgdContentActivity.TCHeaderView view;

    TCHeaderAvatarClickListener(TzgdContentActivity$TCHeaderView$$ViewBinder binder, TzgdContentActivity.TCHeaderView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onClick(v);
    }
}
