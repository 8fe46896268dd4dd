/*
 * Opens the post content screen for the current game, passing the game id as thread_id and a tid
 * of 0.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;

class GameDetailPostListener implements View.OnClickListener {
	GameDetailPostListener(GameDetailActivity parent) {
		super();
		this.activity = parent;
	}

	final GameDetailActivity activity;

    public void onClick(View view) {
        Intent intent = new Intent(activity, PostContentActivity.class);
        // The thread type is 2 when the game type is 1, and 3 for every other game type.
        intent.putExtra("thread_type", activity.gameType == 1 ? 2 : 3);
        intent.putExtra("thread_id", activity.gameId);
        intent.putExtra("tid", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
