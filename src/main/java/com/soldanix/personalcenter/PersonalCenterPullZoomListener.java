/*
 * Rotates a given view while the personal center header is pulled to zoom, and ignores the end of
 * the pull.
 */
package com.soldanix.personalcenter;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.soldanix.widget.pulltozoomview.PullToZoomBase;

class PersonalCenterPullZoomListener implements PullToZoomBase.OnPullZoomListener {
    final PersonalCenterActivity activity;
    final View zoomView;

    PersonalCenterPullZoomListener(PersonalCenterActivity personalCenterActivity, View view) {
        this.activity = personalCenterActivity;
        this.zoomView = view;
    }

    @Override
    @TargetApi(11)
    public void onPullZooming(int newScrollValue) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Integer division runs before the cast, so a scroll of 10 gives 3 degrees, not 3.33;
            // setRotation needs API 11, hence the version check.
            this.zoomView.setRotation((float) (newScrollValue / 3));
        }
    }

    @Override
    public void onPullZoomEnd() {
    }
}
