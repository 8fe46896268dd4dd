/*
 * Reacts to the custom-group repository on the stock-edit screen. Once groups load, it shows the
 * group-selection dialog under the tag "qm" and closes the progress dialog. Once a sync finishes,
 * it dismisses that dialog. Saves cause nothing.
 */
package com.soldanix.other;

import com.soldanix.customStock.CustomGroupRepository;
import com.soldanix.simulatetrade.utils.DialogUtils;

class StockEditDialogCallback implements CustomGroupRepository.RequestListener {
    final CustomStockEditActivity activity;

    StockEditDialogCallback(CustomStockEditActivity customStockEditActivity) {
        this.activity = customStockEditActivity;
    }

    @Override
    public void onLoaded() {

        activity.selectGroupDialog.show(activity.getSupportFragmentManager(), "qm");
        DialogUtils.dismissProgress();
    }

    @Override
    public void onSaved() {

    }

    @Override
    public void onSynced() {
        activity.selectGroupDialog.dismiss();
    }
}
