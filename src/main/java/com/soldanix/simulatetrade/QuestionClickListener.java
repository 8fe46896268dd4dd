/*
 * Routes the master center's question button. When the master is not live, it opens the question
 * screen. When live, it stores the fragment's live info as the application's current room and
 * opens the live room tabs with tabid 5.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.question.QuestionActivity;
import com.soldanix.simulatetrade.application.MyApplication;

/**
 * 提问/直播间
 */
class QuestionClickListener implements View.OnClickListener {

	final MasterHandCenterFragment fragment;

	QuestionClickListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.isLive) {
			Intent other = new Intent(fragment.hostActivity, QuestionActivity.class);
			fragment.startActivity(other);
		} else {
			((MyApplication) fragment.getActivity().getApplication())
					.setRoom(fragment.liveInfo);
			Intent other = new Intent(fragment.hostActivity, LiveRoomTabActivity.class);
			other.putExtra("tabid", 5);
			fragment.startActivity(other);
		}
	}

}
