/*
 * Forwards clicks from views bound by the fragment's view binder to the fragment's onClick;
 * DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentClickListener extends DebouncingOnClickListener {
    final SelectGroupDialogFragment$$ViewBinder binder;
    final SelectGroupDialogFragment fragment;

    FragmentClickListener(SelectGroupDialogFragment$$ViewBinder binder, SelectGroupDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onClick(view);
    }
}
