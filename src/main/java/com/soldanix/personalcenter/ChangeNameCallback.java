/*
 * Handles the rename reply for ChangeNameDialog: the loading dialog is dismissed on success and
 * error, and status "1" shows the message and reports the name kept in owner.userName to the
 * listener if one is set.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ChangeNameCallback implements NetworkRequester.ResponseCallback {
	final ChangeNameDialog owner;

	ChangeNameCallback(ChangeNameDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String dataRep) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		if (!TextUtils.isEmpty(dataRep)) {
			String[] datas = dataRep.split("<\\|>");
			if (datas[0].equals("1")) {
				ToastUtil.showShortToast(owner.context, datas[1]);
				// The reported name is the one ConfirmNameClickListener stored before submitting,
				// not a value read from the reply.
				if (owner.callback != null)
					owner.callback.onNameChanged(owner.userName);
			} else {
				ToastUtil.showShortToast(owner.context, datas[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError result) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
	}
}
