/*
 * Opens IntegralTaskActivity from the gift dialog's context when clicked.
 */
package com.soldanix.action;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.IntegralTaskActivity;

class IntegralTaskLinkClick implements View.OnClickListener {
	final LiveGiftDialog dialog;
	
	IntegralTaskLinkClick(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(dialog.context, IntegralTaskActivity.class);
		dialog.context.startActivity(it);
	}

}
