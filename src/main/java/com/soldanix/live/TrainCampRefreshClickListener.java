/*
 * Shows the fragment's input dialog when its view is clicked.
 */
package com.soldanix.live;

import android.view.View;

class TrainCampRefreshClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;
    TrainCampRefreshClickListener(TrainCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        fragment.showInputDialog();
    }
}
