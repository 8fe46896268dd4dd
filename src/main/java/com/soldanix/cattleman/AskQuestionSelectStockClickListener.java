/*
 * Opens SelectBuyStockActivity for a result, with extra type 100 and request code 256. The
 * ask-question activity must match code 256 when it handles the returned result.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.SelectBuyStockActivity;

class AskQuestionSelectStockClickListener implements View.OnClickListener {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionSelectStockClickListener(CattleManAskQuestionAndPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, SelectBuyStockActivity.class);
        intent.putExtra("type", 100);
        activity.startActivityForResult(intent, 256);
    }
}
