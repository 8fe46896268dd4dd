/*
 * Enters the live room of the fragment's user on click; with no userInfo the click is ignored.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.application.MyApplication;

class EnterLiveRoomClickListener implements View.OnClickListener {
    final TrainingCampFragment fragment;
    EnterLiveRoomClickListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        if (fragment.userInfo != null) {
            // The room is set on the application instance before the activity starts, and the
            // intent carries no extras of its own.
            MyApplication.getInstance().setRoom(fragment.userInfo);
            Intent intent = new Intent(fragment.getActivity(), LiveRoomTabActivity.class);
            // CLEAR_TOP clears the activities above an existing LiveRoomTabActivity on the back
            // stack instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
    }
}
