/*
 * Reads the clicked view's on-screen x and y into a two-element array and has the fragment show
 * its service popup at that point.
 */
package com.soldanix.live;

import android.view.View;

class TrainCampLocationClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;

    TrainCampLocationClickListener(TrainCampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        fragment.showServicePopup(location);

    }
}
