/*
 * Shows the disclaimer text from resources in a left-aligned, titled dialog built on the
 * fragment's hostActivity.
 */
package com.soldanix.live;

import android.view.Gravity;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.simulatetrade.R;

class TrainCampDisclaimerClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;
    TrainCampDisclaimerClickListener(TrainCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        // setCancelable(false) keeps the back key from closing the dialog.
        new AlertDialogBuilder(fragment.hostActivity).build().setGravity(Gravity.LEFT)
                .setMessage(fragment.getResources().getString(R.string.disclaimer)).setTitle("免责声明")
                .setCancelable(false).show();
    }
}
