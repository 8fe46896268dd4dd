package com.soldanix.customStock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks bound by the view binder to the fragment's onClick.
 */
class BinderClickListener extends DebouncingOnClickListener {
    final SelectGroupDialogFragment$$ViewBinder binder;
    final SelectGroupDialogFragment fragment;

    BinderClickListener(SelectGroupDialogFragment$$ViewBinder binder, SelectGroupDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it does not drop as repeats, so the
     * fragment gets one click per burst.
     */
    @Override public void doClick(View view) {
        fragment.onClick(view);
    }
}
