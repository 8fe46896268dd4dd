/*
 * Negative-button handler for the update dialog. It closes the dialog and sets the owner's
 * volatile cancelled flag, which DownloadThread checks after each chunk so that it stops copying.
 */
package com.soldanix.simulatetrade.application;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener
{

    final UpdateManager owner;

    UpdateCancelListener(UpdateManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // 设置取消状态
        owner.cancelled = true;
    }
}
