/*
 * Butter Knife debounced click listener that passes each accepted click on to
 * LiveAskSharesFragment.onClick. It keeps the binder reference but does not read it.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskSharesClickListener extends DebouncingOnClickListener {
    
    final LiveAskSharesFragment$$ViewBinder binder;
    final LiveAskSharesFragment fragment;
    
    AskSharesClickListener(LiveAskSharesFragment$$ViewBinder binder, LiveAskSharesFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }
    
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
