/*
 * This is the recharge button of the dialog GameDetailResponseCallback shows for code -7. It opens
 * the recharge screen from the held detail activity without closing the detail screen.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class GameDetailRechargeDialogListener implements View.OnClickListener {

	GameDetailRechargeDialogListener(GameDetailResponseCallback gamedetailresponsecallback) {
		super();
		parent = gamedetailresponsecallback;
	}

	final GameDetailResponseCallback parent;

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(parent.activity, ChongzhiActivity.class);
        parent.activity.startActivity(intent);
	}

}
