/*
 * On click, moves input focus in EditActivity off the title field and onto the content field, in
 * that order.
 */
package com.soldanix.bbs;

import android.view.View;

class ClearFocusClickListener implements View.OnClickListener {
    final EditActivity activity;

    ClearFocusClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleEdit.clearFocus();
        activity.contentEdit.requestFocus();
    }
}
