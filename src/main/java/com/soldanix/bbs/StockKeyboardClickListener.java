/*
 * Opens the stock keyboard in search mode with request code 256. The chosen stock comes back
 * through the result code checked in BasePostEditActivity.onActivityResult and is appended as name
 * and code.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.market.SmallKeyBoardActivity;

class StockKeyboardClickListener implements View.OnClickListener{

	final BasePostEditActivity activity;

	StockKeyboardClickListener(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				SmallKeyBoardActivity.class);
		intent.putExtra("from", "searchstock");
		activity.startActivityForResult(intent, 256);
	}
}
