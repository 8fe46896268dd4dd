/*
 * On click, logs one analytics event and opens QuestionActivity with an intent built from the
 * activity's mContext field, with no extras or flags.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.question.QuestionActivity;

class HomeQuestionClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeQuestionClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_wenguchangtiao");
		activity.startActivity(new Intent(activity.mContext, QuestionActivity.class));
	}
}
