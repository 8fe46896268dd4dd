/*
 * Sets the follow label on AnswerDetailsActivity from a request result: exactly "1" shows the
 * followed text, and any other value shows the prompt to follow.
 */
package com.soldanix.question;

import com.soldanix.action.RequestCallback;

class FollowTextCallback implements RequestCallback.ResultListener {

    final AnswerDetailsActivity activity;

    FollowTextCallback(AnswerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        if (str.equals("1")) {
            activity.tvFollow.setText("已关注");
        }
        else
            activity.tvFollow.setText("关注TA");
    }

}
