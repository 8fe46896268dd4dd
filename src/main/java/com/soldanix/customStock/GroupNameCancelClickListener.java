/*
 * Closes the group-name dialog without reading the entered text or changing any groups.
 */
package com.soldanix.customStock;

import android.app.Dialog;
import android.view.View;

class GroupNameCancelClickListener implements View.OnClickListener {
    final SelectGroupDialogFragment fragment;
    final Dialog dialog;

    GroupNameCancelClickListener(SelectGroupDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
