/*
 * A second debounced click forwarder for CropImageActivity: the base class drops a repeat click
 * that arrives before its posted re-enable runs, and doClick passes the tapped view to onClick.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropImageBindingClickListenerAlt extends DebouncingOnClickListener {
    final CropImageActivity$$ViewBinder binder;
    final CropImageActivity activity;

    CropImageBindingClickListenerAlt(CropImageActivity$$ViewBinder cropImageActivity$$ViewBinder, CropImageActivity cropImageActivity) {
        this.binder = cropImageActivity$$ViewBinder;
        this.activity = cropImageActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
