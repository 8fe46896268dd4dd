/*
 * Debounced Butter Knife click that hands the view to LiveScripFragment.onClick, which picks the
 * action from the view. Quick repeat clicks are dropped by DebouncingOnClickListener.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveScripAskClickListener extends DebouncingOnClickListener {
    final LiveScripFragment$$ViewBinder binder;
    final LiveScripFragment fragment;

    LiveScripAskClickListener(LiveScripFragment$$ViewBinder binder, LiveScripFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
