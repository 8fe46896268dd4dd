package com.soldanix.video;

import android.view.View;

import com.soldanix.core.AppSession;

class PlayLessonClickListener implements View.OnClickListener {
	final String[] args;
	final CourseDetailsActivity activity;

	PlayLessonClickListener(CourseDetailsActivity _activity, String[] _args) {
		activity = _activity;
		args = _args;
	}

	@Override
	public void onClick(View v) {
		// Shows the controls and hides the data tips before passing items 0 to 3, which are read
		// with no length check.
		activity.playerController.setControlsVisible(true);
		activity.courseView.hideFlowTips();
		activity.playerController.requestVod(args[0],
				args[1],
				"", "",
				AppSession.getInstance().getUser().getNickName(), args[2],
				args[3]
		);
	}
}
