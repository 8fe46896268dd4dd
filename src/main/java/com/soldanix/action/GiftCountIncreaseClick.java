/*
 * Raises the gift count shown in the gift dialog's numView by one.
 */
package com.soldanix.action;

import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GiftCountIncreaseClick implements View.OnClickListener {
	final LiveGiftDialog dialog;
	
	GiftCountIncreaseClick(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String str = dialog.numView.getText().toString();
		// Unparseable text falls back to 1, so the field becomes "2". There is no upper limit, so
		// "9" becomes "10".
		int num = 1;
		try {
			num = ToolUtils.parseInt(str);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		num++;

		dialog.numView.setText("" + num);
	}

}
