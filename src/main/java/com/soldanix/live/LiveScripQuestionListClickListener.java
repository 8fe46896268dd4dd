/*
 * Debounced Butter Knife click for the question list control. The view goes unchanged to
 * LiveScripFragment.onClick, and quick repeat clicks are suppressed before forwarding.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveScripQuestionListClickListener extends DebouncingOnClickListener {
    final LiveScripFragment$$ViewBinder binder;
    final LiveScripFragment fragment;

    LiveScripQuestionListClickListener(LiveScripFragment$$ViewBinder binder, LiveScripFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
