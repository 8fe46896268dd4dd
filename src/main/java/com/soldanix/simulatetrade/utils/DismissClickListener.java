/*
 * Click listener that dismisses the MyNormalDialog it was built with, whichever view is clicked.
 */
package com.soldanix.simulatetrade.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MyNormalDialog dialog;

    DismissClickListener(MyNormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
