/*
 * Forwards a debounced click on a view bound for CropImageActivity to the activity's onClick,
 * passing the view so the activity can tell which one was tapped.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropImageBindingClickListener extends DebouncingOnClickListener {
    final CropImageActivity$$ViewBinder binder;
    final CropImageActivity activity;

    CropImageBindingClickListener(CropImageActivity$$ViewBinder cropImageActivity$$ViewBinder, CropImageActivity cropImageActivity) {
        this.binder = cropImageActivity$$ViewBinder;
        this.activity = cropImageActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
