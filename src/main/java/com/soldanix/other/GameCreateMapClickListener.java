/*
 * A click submits the game settings map captured at construction to the activity's createGame, so
 * each press sends that same map.
 */
package com.soldanix.other;

import android.view.View;

import java.util.Map;

class GameCreateMapClickListener implements View.OnClickListener {
	GameCreateMapClickListener(GameCreateActivity parent, Map map) {
		super();
		this.activity = parent;
		this.map = map;
	}
	final GameCreateActivity activity;
    final Map map;

    public void onClick(View v) {
        activity.createGame(map);
    }
}
