/*
 * Dismiss listener attached to the pay dialog opened by AskSharesItemClickListener. Its onDismiss
 * takes no action, and the owner reference is only stored.
 */
package com.soldanix.cattleman;

import android.content.DialogInterface;

class AskSharesDismissListener implements DialogInterface.OnDismissListener {

    final AskSharesItemClickListener owner;


    AskSharesDismissListener(AskSharesItemClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
