/*
 * Forwards every click to the reply activity's showEditDialog, so any view given this listener
 * opens that dialog.
 */
package com.soldanix.cattleman;

import android.view.View;

class CloseReplyClickListener implements View.OnClickListener {

    final CattleManDetailsReplyActivity activity;

    CloseReplyClickListener(CattleManDetailsReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog();
    }
}
