/*
 * Result listener that treats a reply of exactly "1" as followed and any other value, including
 * null, as not followed. It stores that flag on the activity and then redraws the follow state
 * from it.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.soldanix.action.RequestCallback;

class ContentStateCallback implements RequestCallback.ResultListener {
    final TzgdContentActivity activity;

    ContentStateCallback(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.followed = TextUtils.equals(result, "1");
        activity.setFollowState(activity.followed);
    }
}
