/*
 * This is the recharge button of the dialog GameCreateResponseCallback shows for code -7. It opens
 * the recharge screen over the create-game activity without finishing it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class GameCreateRechargeListener implements View.OnClickListener {
	GameCreateRechargeListener(GameCreateResponseCallback parent) {
		super();
		this.parent = parent;
	}
	final GameCreateResponseCallback parent;
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, ChongzhiActivity.class);
        parent.activity.startActivity(intent);
    }
}
