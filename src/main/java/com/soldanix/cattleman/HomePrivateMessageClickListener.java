package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class HomePrivateMessageClickListener implements View.OnClickListener {
    final CattleManHomeActivity activity;

    HomePrivateMessageClickListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens a chat using the teacher's headline and uid, with 67108864 as the flags value.
        PrivateMessageActivity.startChatWithFlags(activity, activity.teacherHeadline, activity.teacherUid, 67108864);
    }
}
