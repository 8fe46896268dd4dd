package com.soldanix.simulatetrade.utils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.live.GetedRedGiftDialog;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.R;

/**
 * Answer to claiming a red gift ("1<|>..." claimed, else "0<|>message"): the dialog closes and,
 * when claimed, the "coupon sent to your account" dialog shows the same gift.
 */
class GiftRequestCallback implements NetworkRequester.ResponseCallback {
	final GetRedGiftDialog dialog;
	final LiveRoomTabActivity context;
	final String apInfo;

	GiftRequestCallback(GetRedGiftDialog dialog, LiveRoomTabActivity context, String apInfo) {
		this.dialog = dialog;
		this.context = context;
		this.apInfo = apInfo;
	}

	@Override
	public void onSuccess(String response) {
		dialog.dismiss();
		String[] result = ToolUtils.splitString(response, "<\\|>");
		if (result.length > 0 && "1".equals(result[0])) {
			new GetedRedGiftDialog(context, R.style.AlertDialogStyle, apInfo).setDuration2(700).show();
		} else {
			ToastUtil.showShortToast(context, result.length > 1 ? result[1] : "领取失败");
		}
	}

	@Override
	public void onError2(VolleyError error) {
		ToastUtil.showShortToast(context, "网络连接失败");
	}
}
