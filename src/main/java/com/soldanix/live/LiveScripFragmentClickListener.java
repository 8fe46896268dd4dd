package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click through Butter Knife's DebouncingOnClickListener, forwarded unchanged to
 * LiveScripFragment.onClick with the clicked view.
 */
class LiveScripFragmentClickListener extends DebouncingOnClickListener {
    final LiveScripFragment$$ViewBinder binder;
    final LiveScripFragment fragment;

    LiveScripFragmentClickListener(LiveScripFragment$$ViewBinder liveScripFragment$$ViewBinder, LiveScripFragment liveScripFragment) {
        this.binder = liveScripFragment$$ViewBinder;
        this.fragment = liveScripFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
