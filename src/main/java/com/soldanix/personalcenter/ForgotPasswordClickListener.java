/*
 * Opens PwdRetakePhoneActivity on top of the password screen; that screen is not finished, so back
 * returns to it.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.other.PwdRetakePhoneActivity;

class ForgotPasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ForgotPasswordClickListener(ChangePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent it = new Intent(activity, PwdRetakePhoneActivity.class);
		activity.startActivity(it);
	}
}
