/*
 * This retry handler passes the settings map captured at construction to createGame again,
 * repeating the earlier create request unchanged.
 */
package com.soldanix.other;

import android.view.View;

import java.util.Map;

class GameCreateMapRetryListener implements View.OnClickListener {
	GameCreateMapRetryListener(GameCreateActivity parent, Map map) {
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
