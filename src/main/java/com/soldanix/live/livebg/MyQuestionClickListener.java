/*
 * Opens MyQuestionActivity from the tab activity's stored context with a plain startActivity, so
 * no result is expected back.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.question.MyQuestionActivity;

class MyQuestionClickListener implements View.OnClickListener {
	final LiveBgTabActivity activity;

	MyQuestionClickListener(LiveBgTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity.mContext,
				MyQuestionActivity.class));
	}
}
