/*
 * Validates the new password fields before calling changePassword, checking in order that the
 * value is non-empty, at least 6 characters and equal to the confirmation, all after trimming; the
 * first failure shows a toast and stops.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePasswordActivity activity;
	ChangePasswordSubmitListener(ChangePasswordActivity act){
		activity = act;
	}
	@Override
	public void onClick(View arg0) {
		if (TextUtils.isEmpty(activity.newPassword.getText().toString().trim())) {
			Toast.makeText(activity, "新密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.newPassword.getText().toString().trim().length() < 6) {
			Toast.makeText(activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
			return;
		} else if (!TextUtils.equals(activity.newPassword.getText().toString().trim(), activity.confirmPassword.getText().toString().trim())) {
			Toast.makeText(activity, "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		// The trimmed value is stored for ChangePasswordCallback, which saves it as the login
		// password on success; for example " abc123 " is stored as "abc123".
		activity.password = activity.newPassword.getText().toString().trim();
		activity.changePassword();
	}
}
