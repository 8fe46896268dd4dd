/*
 * Click handler on the game detail screen that only calls the activity's showDialog.
 */
package com.soldanix.other;

import android.view.View;

class GameDetailRefreshListener implements View.OnClickListener
{
	GameDetailRefreshListener(GameDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	final com.soldanix.other.GameDetailActivity activity;

	public void onClick(View view)
	{
		activity.showDialog();
	}
}
