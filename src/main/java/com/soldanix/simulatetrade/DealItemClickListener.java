/*
 * Opens the stock buy screen for one row of the deals list, passing the row's stock name, user id
 * and six-digit code in a bundle.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class DealItemClickListener implements View.OnClickListener {

	final DealListAdapter adapter;

	final String[] item;

	DealItemClickListener(DealListAdapter adapter, String[] item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.outer.context, BuyStockActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", item[6]);
		bundle.putString("uid", item[0]);
		// Only the last six digits are kept and zero-padded: "1600519" becomes "600519", and
		// "2000001" becomes "000001".
		bundle.putString("code", String.format("%06d",
				ToolUtils.parseInt(item[7]) % 1000000));
		intent.putExtras(bundle);
		adapter.outer.context.startActivity(intent);
	}

}
