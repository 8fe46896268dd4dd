package com.soldanix.market;

import android.view.View;

/**
 * Click handler that opens the small keyboard.
 */
class MainActionClickListener2 implements View.OnClickListener {
    final QM_MainActivity activity;

    MainActionClickListener2(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSmallKeyboard();
    }
}
