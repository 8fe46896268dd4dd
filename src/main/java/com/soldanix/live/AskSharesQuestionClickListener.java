/*
 * Opens the question detail screen for a row in the ask-shares list. Element 0 of the row is the
 * question id and is sent as the "id" extra.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskSharesQuestionClickListener implements View.OnClickListener {
	final LiveContentFragment.AskSharesAdapter adapter;
	final String[] rowValues;
	AskSharesQuestionClickListener(LiveContentFragment.AskSharesAdapter adapter, String[] rowValues) {
		this.adapter = adapter;
		this.rowValues = rowValues;
	}
	@Override
	public void onClick(View view) {
				Intent intent2 = new Intent(adapter.fragment.getActivity(),
						QuestionDetailsActivity.class);
				intent2.putExtra("id", ToolUtils.parseInt(rowValues[0]));
				// CLEAR_TOP reuses a detail screen that is already in the task and closes whatever
				// sits above it, so repeated taps do not pile up copies.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				adapter.fragment.startActivity(intent2);
	}
}
