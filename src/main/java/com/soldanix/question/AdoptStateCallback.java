/*
 * Receives a state string from a request and turns it into the details activity's loaded flag,
 * then redraws the follow button in the held row.
 */
package com.soldanix.question;

import com.soldanix.action.RequestCallback;

class AdoptStateCallback implements RequestCallback.ResultListener {

    final QuestionDetailsActivity activity;

    final org.byteam.superadapter.internal.SuperViewHolder holder;

    AdoptStateCallback(QuestionDetailsActivity activity, org.byteam.superadapter.internal.SuperViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResult(String state) {
        // Only the exact string "1" counts as true and any other value clears the flag; a null
        // state throws, since equals is called on it.
        activity.loaded = state.equals("1");
        activity.updateFollowButton(holder, activity.loaded);
    }
}
