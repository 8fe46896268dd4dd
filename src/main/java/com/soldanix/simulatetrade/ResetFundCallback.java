/*
 * Handles the reply to a fund-reset request for ClosePositionActivity. Both the success and error
 * paths first dismiss the progress dialog from DialogUtils. Only a non-empty reply string is
 * turned into a confirmation dialog message.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class ResetFundCallback implements NetworkRequester.ResponseCallback {

	final ClosePositionActivity activity;

	ResetFundCallback(ClosePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgress();
		// An empty or null reply only dismisses the progress and shows no dialog. Codes "1" and
		// "-1" through "-5" each map to their own text, and any other reply shows the generic
		// failure text.
		if (!TextUtils.isEmpty(result)) {
			if (result.equals("1"))
				activity.showConfirmDialog("资金重置已成功");
			else if (result.equals("-1"))
				activity.showConfirmDialog("每月限1次资金初始化");
			else if (result.equals("-2"))
				activity.showConfirmDialog("您的资金已经是初始化资金了");
			else if (result.equals("-3"))
				activity.showConfirmDialog("请在每日16时-24时进行资金初始化");
			else if (result.equals("-4"))
				activity.showConfirmDialog("您已经报名模拟炒股比赛,无法申请资金重置。");
			else if (result.equals("-5"))
				activity.showConfirmDialog("本月新注册用户，请下月进行资金重置");
			else
				activity.showConfirmDialog("操作失败");
		}
	}

	@Override
	public void onError2(VolleyError error) {
		// A network failure shows nothing beyond dismissing the progress.
		DialogUtils.dismissProgress();
	}
}
