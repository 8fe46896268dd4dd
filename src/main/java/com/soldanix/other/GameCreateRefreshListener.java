/*
 * A click appends one more award row to the create-game fragment through its addAwardItem.
 */
package com.soldanix.other;

import android.view.View;

class GameCreateRefreshListener implements View.OnClickListener {
	GameCreateRefreshListener(GameCreateFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final GameCreateFragment fragment;

    public void onClick(View view) {
        fragment.addAwardItem();
    }
}
