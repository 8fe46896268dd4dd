/*
 * Opens the question-asking screen addressed to the current room's owner, but only when both the
 * login check and the phone-binding check let the click through.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.action.BindPhoneDialog;
import com.soldanix.question.AskQuestionActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

class AskQuestionClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    AskQuestionClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View v) {
        // Both calls must return false to go on; && short-circuits, so showIfUnbound runs only
        // after showLoginPrompt has returned false.
        if (!DialogUtils.showLoginPrompt(this.activity.mContext) && !BindPhoneDialog.showIfUnbound(this.activity)) {
            Intent intent = new Intent(this.activity.mContext, AskQuestionActivity.class);
            // roomInfo must already be loaded, since its uid and name are read without a null
            // check.
            intent.putExtra("touid", this.activity.roomInfo.uid);
            intent.putExtra("name", this.activity.roomInfo.name);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
    }
}
