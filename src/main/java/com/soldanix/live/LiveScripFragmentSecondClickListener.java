package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A second debounced binding that forwards to the same LiveScripFragment.onClick, which receives
 * the clicked view.
 */
class LiveScripFragmentSecondClickListener extends DebouncingOnClickListener {
    final LiveScripFragment$$ViewBinder binder;
    final LiveScripFragment fragment;

    LiveScripFragmentSecondClickListener(LiveScripFragment$$ViewBinder liveScripFragment$$ViewBinder, LiveScripFragment liveScripFragment) {
        this.binder = liveScripFragment$$ViewBinder;
        this.fragment = liveScripFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
