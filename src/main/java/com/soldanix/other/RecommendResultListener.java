/*
 * Called back with user info on behalf of AddUserCallback. It closes that callback's activity,
 * first opening the recommendation screen if showRecommend was set at construction.
 */
package com.soldanix.other;

import android.content.Intent;

import com.soldanix.core.UserManager;
import com.soldanix.model.UserInfo2;

class RecommendResultListener implements UserManager.UserInfoListener {
    final AddUserCallback owner;
    final boolean showRecommend;

    RecommendResultListener(AddUserCallback owner, boolean showRecommend) {
        this.owner = owner;
        this.showRecommend = showRecommend;
    }

    @Override
    public void onUserInfo(UserInfo2 user) {
        // The user argument is never read. Only the flag decides which branch runs.
        if (this.showRecommend) {
            Intent i = new Intent(owner.activity, RecommendGaoShouActivity.class);
            owner.activity.startActivity(i);
            owner.activity.finish();
        } else {
            owner.activity.finish();
        }
    }
}
