/*
 * Handles the password change reply: after hiding the progress, status "1" saves the login name
 * with the new password held in activity.password, then shows a confirmation whose button runs
 * FinishAfterSuccessClickListener; any other status shows the server message.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ChangePasswordCallback implements NetworkRequester.ResponseCallback{
	final ChangePasswordActivity activity;

	ChangePasswordCallback(ChangePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String dataRep) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(dataRep)) {
			String[] datas = dataRep.split("<\\|>");
			if (datas[0].equals("1")) {
				// Saving before the dialog appears keeps the stored credentials in step with the
				// server even if the user never taps the button.
				AppSession.getInstance().getUser().saveLogin(AppSession.getInstance().getUser().getLoginName(), activity.password);
				new AlertDialogBuilder(activity).build().setTitle("提示").setMessage("密码修改成功")
						.setPositiveButton("确认", new FinishAfterSuccessClickListener(this)).show();

			} else {
				ToastUtil.showShortToast(activity, datas[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError result) {
		DialogUtils.dismissProgress();
	}
}
