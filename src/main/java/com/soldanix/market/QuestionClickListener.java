/*
 * Opens the question screen for the current market. Special boards get the general
 * QuestionActivity, and other stocks get QuestionStockActivity aimed at the current entity's code.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.question.QuestionActivity;
import com.soldanix.question.QuestionStockActivity;

class QuestionClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    QuestionClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MarketConfigCache.getInstance().isSpecialBoard()) {

            Intent i = new Intent(activity, QuestionActivity.class);
            activity.startActivity(i);
        } else {

            final Intent i = new Intent(activity, QuestionStockActivity.class);
            // Type 3 is passed together with the entity's code as "target_id".
            i.putExtra("type", 3);
            i.putExtra("target_id",
                    MarketConfigCache.getInstance().getEntity().code);

            activity.startActivity(i);
        }
    }
}
