/*
 * Forwards clicks on views bound for MyVideoFragment to the fragment's onClick; the
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
    final MyVideoFragment$$ViewBinder binder;
    final MyVideoFragment fragment;

    BindingClickListener(MyVideoFragment$$ViewBinder binder, MyVideoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
