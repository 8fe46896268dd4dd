/*
 * Confirm button of the password-changed dialog: when the activity's bindPhone flag is set it
 * opens HomeActivity first, then finishes the password screen in both cases.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;

class FinishAfterSuccessClickListener implements View.OnClickListener {
	final ChangePasswordCallback owner;

	FinishAfterSuccessClickListener(ChangePasswordCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.activity.bindPhone) {
			Intent intent = new Intent(owner.activity.mContext, HomeActivity.class);
			owner.activity.startActivity(intent);
		}
		owner.activity.finish();
	}
}
