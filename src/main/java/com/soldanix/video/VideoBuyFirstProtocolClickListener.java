/*
 * Passes a click that DebouncingOnClickListener lets through on to VideoBuyActivity.onClick with
 * the clicked view, so the activity decides what this protocol link does.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoBuyFirstProtocolClickListener extends DebouncingOnClickListener {
    final VideoBuyActivity$$ViewBinder binder;
    final VideoBuyActivity activity;

    VideoBuyFirstProtocolClickListener(VideoBuyActivity$$ViewBinder binder, VideoBuyActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
