package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click forwarded unchanged to CBGActivity.onClick.
 */
class CBGActivityClickListener extends DebouncingOnClickListener {
    final CBGActivity$$ViewBinder binder;
    final CBGActivity activity;

    CBGActivityClickListener(CBGActivity$$ViewBinder cBGActivity$$ViewBinder, CBGActivity cBGActivity) {
        this.binder = cBGActivity$$ViewBinder;
        this.activity = cBGActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
