/*
 * Opens ChongzhiActivity from the gift dialog's context when clicked.
 */
package com.soldanix.action;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class GiftRechargeClick implements View.OnClickListener {
	final LiveGiftDialog dialog;
	
	GiftRechargeClick(LiveGiftDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(dialog.context, ChongzhiActivity.class);
		dialog.context.startActivity(it);
	}

}
