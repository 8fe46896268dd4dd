/*
 * Opens the stock keyboard in search mode from EditActivity, using request code 256 like the post
 * editor's stock button.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.market.SmallKeyBoardActivity;

class StockSearchClickListener implements View.OnClickListener {

	final EditActivity activity;

	StockSearchClickListener(EditActivity activity) {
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
