/*
 * Clears addWxDialogShown whenever the dialog is dismissed, however it was closed, so the flag
 * shows whether the dialog is still up.
 */
package com.soldanix.cattleman;

import android.content.DialogInterface;

// dialog listener
class OpinionDismissListener implements DialogInterface.OnDismissListener {
    final CattleManOpinionFragment fragment;

    OpinionDismissListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.addWxDialogShown = false;
    }
}
