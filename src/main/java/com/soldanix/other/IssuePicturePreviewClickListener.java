/*
 * Forwards a click to IssueActivity.onClick through ButterKnife's debouncing listener, so rapid
 * repeat taps are dropped. The activity chooses what happens from the view.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IssuePicturePreviewClickListener extends DebouncingOnClickListener {
    final IssueActivity$$ViewBinder binder;
    final IssueActivity activity;

    IssuePicturePreviewClickListener(IssueActivity$$ViewBinder binder, IssueActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
