/*
 * Shows the same left-aligned, titled, non-cancelable disclaimer dialog as
 * TrainCampDisclaimerClickListener, built from TrainingCampFragment.
 */
package com.soldanix.live;

import android.view.Gravity;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.simulatetrade.R;

class TrainingCampDisclaimerClickListener implements View.OnClickListener {
    final TrainingCampFragment fragment;
    TrainingCampDisclaimerClickListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        // Built from getContext here, where the other class uses hostActivity.
        new AlertDialogBuilder(fragment.getContext()).build().setGravity(Gravity.LEFT)
                .setMessage(fragment.getResources().getString(R.string.disclaimer)).setTitle("免责声明")
                .setCancelable(false).show();
    }
}
