package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class HomePrivateMessageClickListener implements View.OnClickListener {
    final CattleManHomeActivity activity;

    HomePrivateMessageClickListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens a chat using the teacher's headline and uid, with CLEAR_TOP added to its flags.
        PrivateMessageActivity.startChatWithFlags(activity, activity.teacherHeadline, activity.teacherUid, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
