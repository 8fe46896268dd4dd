/*
 * Lowers the gift count shown in the gift dialog's numView by one, never going below 1.
 */
package com.soldanix.action;

import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GiftCountDecreaseClick implements View.OnClickListener {
	final LiveGiftDialog dialog;
	
	GiftCountDecreaseClick(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String str = dialog.numView.getText().toString();
		// If parsing throws, num stays 1 and the field is reset to "1". Likewise "1", "0" or "-3"
		// become "1", while "5" becomes "4".
		int num = 1;
		try {
			num = ToolUtils.parseInt(str);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		if (num <= 1) {
			dialog.numView.setText("1");
		} else {
			num--;
			dialog.numView.setText("" + num);
		}
	}

}
