/*
 * Dialog button listener that ignores which and starts RegisterPhoneActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is reused and the activities above
 * it are finished.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.content.Intent;

import com.soldanix.action.DialogBuilder;
import com.soldanix.other.RegisterPhoneActivity;

final class OpenRegisterListener implements DialogBuilder.SelectionListener {
	final Context context;
	
	OpenRegisterListener(Context context){
		this.context = context;
	}
	
	@Override
	public void onSelected(int which) {
		Intent intent = new Intent(this.context, RegisterPhoneActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		this.context.startActivity(intent);
	}
}
