/*
 * Click handler that closes the answer screen by finishing AnswerActivity; it does nothing else.
 */
package com.soldanix.question;

import android.view.View;

class AnswerCloseClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerCloseClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
