package com.soldanix.video;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PlayVideoClickListener implements View.OnClickListener {
	final CourseDetailsActivity activity;
	final String[] args;

	PlayVideoClickListener(CourseDetailsActivity _activity, String[] _args) {
		activity = _activity;
		args = _args;
	}

	@Override
	public void onClick(View v) {
		// Items 6 to 9 are read, so at least 10 are needed; a shorter array shows an error toast.
		if (args.length <= 9) {
			ToastUtil.showShortToast(activity.context, "播放错误");
			return;
		}
		// The nickname comes from the current session; the two empty strings are passed as they stand.
		activity.liveRoomController.setLiveParams(args[6],
				args[7],
				"", "",
				AppSession.getInstance().getUser().getNickName(), args[8],
				args[9]
		);
		activity.liveRoomController.resumeLive();
	}
}
