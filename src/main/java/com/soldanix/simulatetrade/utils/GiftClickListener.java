package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.personalcenter.CouponActivity;

/**
 * The red-gift dialog's button: a gift still to claim (field 7 is "1") is claimed by its id
 * (field 1); a claimed one opens the coupon list.
 */
class GiftClickListener implements View.OnClickListener {
	final GetRedGiftDialog dialog;
	final String[] fields;
	final Context context;
	final String apInfo;

	GiftClickListener(GetRedGiftDialog dialog, String[] fields, Context context, String apInfo) {
		this.dialog = dialog;
		this.fields = fields;
		this.context = context;
		this.apInfo = apInfo;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(fields[7]) && context instanceof LiveRoomTabActivity) {
			dialog.requestRedGift((LiveRoomTabActivity) context, fields[1], apInfo);
		} else {
			dialog.dismiss();
			CouponActivity.start(context, null);
		}
	}
}
