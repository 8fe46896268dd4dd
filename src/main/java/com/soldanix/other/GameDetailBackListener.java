/*
 * Back control of the game detail screen: a click finishes the activity and returns to the screen
 * below it.
 */
package com.soldanix.other;

import android.view.View;

class GameDetailBackListener implements View.OnClickListener {
	GameDetailBackListener(GameDetailActivity activity) {
		super();
		this.activity = activity;
	}

    final GameDetailActivity activity;

    public void onClick(View view) {
        activity.finish();
    }
}
