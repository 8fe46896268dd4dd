/*
 * Submits the follow choices through the activity, then opens HomeActivity and finishes the
 * recommend screen. submitFollow runs first, before the screen is finished.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;

class RecommendGaoShouHomeClickListener implements View.OnClickListener {

    final RecommendGaoShouActivity activity;

    RecommendGaoShouHomeClickListener(RecommendGaoShouActivity recommendGaoShouActivity) {
        activity = recommendGaoShouActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFollow();
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
