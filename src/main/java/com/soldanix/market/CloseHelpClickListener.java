/*
 * Closes the help screen on click by finishing the QM_SetTechHelpActivity given at construction.
 */
package com.soldanix.market;

import android.view.View;

class CloseHelpClickListener implements View.OnClickListener {

    final QM_SetTechHelpActivity activity;

    CloseHelpClickListener(QM_SetTechHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
