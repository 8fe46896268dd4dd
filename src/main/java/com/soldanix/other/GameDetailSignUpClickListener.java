/*
 * Handles the sign-up button on the game detail screen. A login prompt stops the click, and
 * otherwise the game type and a flag in the values array choose the next step.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

/**
 * Same as the main action but without the values[13] trading shortcut.
 */
class GameDetailSignUpClickListener implements View.OnClickListener {
	GameDetailSignUpClickListener(GameDetailActivity activity, String values[]) {
		super();
		this.activity = activity;
		this.values = values;
	}

	final GameDetailActivity activity;
    final String values[];

    public void onClick(View view) {
        // If showLoginPrompt returns true, nothing else runs. Otherwise game type 1 opens
        // GameJianGuActivity for result code 100. For other types, values[14] equal to "1" asks
        // for a sign-up password, and any other value submits with two empty strings.
        if (!DialogUtils.showLoginPrompt(activity))
            if (activity.gameType == 1) {
                Intent intent = new Intent(activity, GameJianGuActivity.class);
                activity.startActivityForResult(intent, 100);
            } else if (values[14].equals("1"))
                activity.showSignPasswordDialog();
            else
                activity.submitSignUp("", "");
    }
}
