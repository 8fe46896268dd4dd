/*
 * A click opens SelectBuyStockActivity with type 100. The result returns to GameJianGuActivity
 * tagged with request code 291.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.SelectBuyStockActivity;

class GameJianGuSelectStockListener implements View.OnClickListener
{
	GameJianGuSelectStockListener(GameJianGuActivity gamejianguactivity)
	{
		super();
		activity = gamejianguactivity;
	}

	final com.soldanix.other.GameJianGuActivity activity;
	
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, SelectBuyStockActivity.class);
    	intent.putExtra("type", 100);
    	activity.startActivityForResult(intent, 291);
	}
}
