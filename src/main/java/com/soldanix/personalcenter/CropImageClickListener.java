/*
 * Forwards a debounced click to the crop screen's own onClick. The ButterKnife base class drops
 * rapid repeat taps before they reach the activity.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropImageClickListener extends DebouncingOnClickListener {
    final CropImageActivity target;
    final CropImageActivity$$ViewBinder binder;

    CropImageClickListener(CropImageActivity$$ViewBinder binder, CropImageActivity cropImageActivity) {
        this.binder = binder;
        this.target = cropImageActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
