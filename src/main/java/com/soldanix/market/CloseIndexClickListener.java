/*
 * Closes the index screen on click by finishing the QM_SetTechIndexActivity passed to the
 * constructor.
 */
package com.soldanix.market;

import android.view.View;

class CloseIndexClickListener implements View.OnClickListener {

    final QM_SetTechIndexActivity activity;

    CloseIndexClickListener(QM_SetTechIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
