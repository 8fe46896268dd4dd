/*
 * This is the confirm button of the success dialog shown by GameCreateResponseCallback. A click
 * finishes the create-game activity that the callback holds.
 */
package com.soldanix.other;

import android.view.View;

class GameCreateDialogOkListener implements View.OnClickListener {
	GameCreateDialogOkListener(GameCreateResponseCallback parent) {
		super();
		this.parent = parent;
	}
	final GameCreateResponseCallback parent;
    public void onClick(View v) {
        parent.activity.finish();
    }
}
