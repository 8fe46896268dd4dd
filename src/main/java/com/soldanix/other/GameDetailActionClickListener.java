/*
 * Main action button of a game detail screen. If showLoginPrompt returns true, the click stops.
 * Otherwise the values choose the path: field 13 equal to 1 opens MncgActivity; game type 1 opens
 * GameJianGuActivity for a result under request code 100; field 14 equal to 1 asks for a sign-up
 * password; anything else signs up at once with empty strings.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

class GameDetailActionClickListener implements View.OnClickListener {
	GameDetailActionClickListener(GameDetailActivity activity, String values[]) {
		super();
		this.activity = activity;
		this.values = values;
	}
	final GameDetailActivity activity;
    final String values[];
    public void onClick(View view) {
        // The checks run in a fixed order: field 13 takes precedence over game type, and game type
        // takes precedence over field 14.
        if (!DialogUtils.showLoginPrompt(activity))
            if (values[13].equals("1")) {
                Intent intent = new Intent(activity, MncgActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else if (activity.gameType == 1) {
                Intent jianGuIntent = new Intent(activity, GameJianGuActivity.class);
                activity.startActivityForResult(jianGuIntent, 100);
            } else if (values[14].equals("1"))
                activity.showSignPasswordDialog();
            else
                activity.submitSignUp("", "");
    }
}
