/*
 * Confirm button after a successful purchase. It clears the typed question and its cached copy
 * under cattleManQuestionContent, opens CattleManAskQuestionStatusActivity with orderId, then
 * finishes the ask-question activity.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;

class AskQuestionSuccessDialogListener implements View.OnClickListener {

    final AskQuestionPayResultCallback owner;


    AskQuestionSuccessDialogListener(AskQuestionPayResultCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.activity.etAskQuestionContent.setText("");
        PrefUtils.putCacheData("cattleManQuestionContent", "");
        AppLogger.error("===ActionQuestion=="
                + PrefUtils.getCachePrefs().getString("cattleManQuestionContent", ""));
        // orderId was set by AskQuestionPayResultCallback before this dialog was shown.
        CattleManAskQuestionStatusActivity.start(owner.activity.mContext, owner.activity.orderId);
        owner.activity.finish();
    }
}
