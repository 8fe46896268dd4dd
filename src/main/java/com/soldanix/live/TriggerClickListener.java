/*
 * Forwards a click to the fragment's noticeText by calling its click method.
 */
package com.soldanix.live;

import android.view.View;

class TriggerClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;
    TriggerClickListener(TrainCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        fragment.noticeText.click();
    }
}
