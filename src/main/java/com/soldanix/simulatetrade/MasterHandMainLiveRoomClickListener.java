/*
 * Enters the live room from MasterHandMainFragment. The fragment's liveParams are stored on the
 * application object, then LiveRoomTabActivity is started.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.application.MyApplication;

class MasterHandMainLiveRoomClickListener implements View.OnClickListener {
    final MasterHandMainFragment fragment;

    MasterHandMainLiveRoomClickListener(MasterHandMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MyApplication) fragment.getActivity().getApplication()).setRoom(fragment.liveParams);
        Intent intent = new Intent(fragment.getActivity(), LiveRoomTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
