/*
 * Debounces clicks and forwards each one to DraftActivity.onClick with the clicked view. The
 * stored binder reference is never read here.
 */
package com.soldanix.bbs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DraftDeleteClickListener extends DebouncingOnClickListener {
    final DraftActivity$$ViewBinder binder;
    final DraftActivity target;

    DraftDeleteClickListener(DraftActivity$$ViewBinder binder, DraftActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        this.target.onClick(p0);
    }
}
