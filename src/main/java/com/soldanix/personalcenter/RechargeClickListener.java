/*
 * Validates the recharge amount before opening PayActivity with it as the "price" extra and
 * finishing this screen, so back does not return here.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.soldanix.simulatetrade.utils.ToolUtils;

class RechargeClickListener implements View.OnClickListener {
	final ChongzhiActivity activity;

	RechargeClickListener(ChongzhiActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View arg0) {
		String amountStr = activity.amountInput.getText().toString().trim();
		if (amountStr == null || amountStr.length() == 0) {
			Toast.makeText(activity, "请输入数值", Toast.LENGTH_SHORT).show();
			return;
		}
		int money;
		// Any exception thrown while parsing is reported as an invalid-number toast.
		try {
			money = ToolUtils.parseInt(amountStr);
		} catch (Exception e) {
			Toast.makeText(activity, "请输入正确数值", Toast.LENGTH_SHORT).show();
			return;
		}
		// Bounds are inclusive: 9 and 50001 are rejected, while 10 and 50000 pass.
		if (money < 10 || money > 50000) {
			Toast.makeText(activity, "充值金额10~50000元", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent it = new Intent(activity, PayActivity.class);
		it.putExtra("price", money);
		activity.startActivity(it);
		activity.finish();
	}

}
