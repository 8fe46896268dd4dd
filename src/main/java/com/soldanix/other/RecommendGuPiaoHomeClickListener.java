/*
 * Submits the selected stocks through the activity, then opens HomeActivity and finishes the stock
 * recommend screen. submitSelection is called before the screen is finished.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;

class RecommendGuPiaoHomeClickListener implements View.OnClickListener {

    final RecommendGuPiaoActivity activity;

    RecommendGuPiaoHomeClickListener(RecommendGuPiaoActivity recommendGuPiaoActivity) {
        activity = recommendGuPiaoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelection();
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
