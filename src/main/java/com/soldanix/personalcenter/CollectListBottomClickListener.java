package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the bottom bar to the fragment's onClick; the base class drops repeat taps.
 */
class CollectListBottomClickListener extends DebouncingOnClickListener {
    final CollectListFragment$$ViewBinder binder;
    final CollectListFragment fragment;

    CollectListBottomClickListener(CollectListFragment$$ViewBinder binder, CollectListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
