/*
 * A click routes through AdRouter.openTarget with fields 3 and 4 of the captured array and an
 * empty last argument.
 */
package com.soldanix.other;

import android.view.View;

class GameDetailRankTradeClickListener implements View.OnClickListener
{
	GameDetailRankTradeClickListener(GameDetailActivity gamedetailactivity, String as[])
    {
		super();
        activity = gamedetailactivity;
        values = as;
    }

    final com.soldanix.other.GameDetailActivity activity;
    final String values[];
    
    public void onClick(View view)
    {
        com.soldanix.action.AdRouter.openTarget(activity, values[3], values[4], "");
    }
}
