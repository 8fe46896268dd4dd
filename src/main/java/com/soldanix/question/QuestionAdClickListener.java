/*
 * Routes a tap on the question screen's ad to AdRouter, passing fields 0 and 4 of the ad record
 * and an empty last argument.
 */
package com.soldanix.question;

import android.view.View;

import com.soldanix.action.AdRouter;

class QuestionAdClickListener implements View.OnClickListener {
    final QuestionAdCallback callback;
    final String[] item;

    QuestionAdClickListener(QuestionAdCallback callback, String[] item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        AdRouter.openTarget(callback.activity, item[0], item[4] , "");
    }
}
