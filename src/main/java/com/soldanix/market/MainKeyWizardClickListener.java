/*
 * Forwards each click, whatever view fired it, to openSmallKeyboard on the activity given at
 * construction; it keeps no other state.
 */
package com.soldanix.market;

import android.view.View;

/**
 * Click handler that opens the small keyboard.
 */
class MainKeyWizardClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    MainKeyWizardClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSmallKeyboard();
    }
}
