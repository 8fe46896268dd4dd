/*
 * Share-dialog listener whose success, error and cancel callbacks all do nothing, so the end of a
 * share leaves CattleManRecordActicity unchanged.
 */
package com.soldanix.cattleman;

import com.soldanix.action.ShareDialog;

class RecordNoOpCallback implements ShareDialog.ShareDialogListener {
    final CattleManRecordActicity activity;

    RecordNoOpCallback(CattleManRecordActicity activity) {
        this.activity = activity;
    }




    @Override
    public void onShareSuccess() {
    }

    @Override
    public void onShareError() {
    }

    @Override
    public void onShareCancel() {
    }
}
