/*
 * A click passes the two strings captured at construction, in their original order, to the game
 * detail activity's requestSignUp.
 */
package com.soldanix.other;

import android.view.View;

class GameDetailPairClickListener implements View.OnClickListener {
	GameDetailPairClickListener(GameDetailActivity activity, String s, String s1) {
		super();
		this.activity = activity;
		firstArg = s;
		secondArg = s1;
	}

	final GameDetailActivity activity;
	final String firstArg;
    final String secondArg;

    public void onClick(View v) {
        activity.requestSignUp(firstArg, secondArg);
    }
}
