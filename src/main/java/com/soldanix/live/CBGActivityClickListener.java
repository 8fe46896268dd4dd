package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click forwarded unchanged to CBGInfoActivity.onClick (the course info screen
 * that holds the binder and onClick of the CBGActivity role).
 */
class CBGActivityClickListener extends DebouncingOnClickListener {
    final CBGInfoActivity$$ViewBinder binder;
    final CBGInfoActivity activity;

    CBGActivityClickListener(CBGInfoActivity$$ViewBinder cBGActivity$$ViewBinder, CBGInfoActivity cBGActivity) {
        this.binder = cBGActivity$$ViewBinder;
        this.activity = cBGActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
