/*
 * Confirm button of the leave dialog from onBackPressed: it dismisses the dialog, then finishes
 * the activity, whose onDestroy leaves the player.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class PlayerLeaveConfirmListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    PlayerLeaveConfirmListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
