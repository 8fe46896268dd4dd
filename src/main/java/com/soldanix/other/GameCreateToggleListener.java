/*
 * Turns the award section of the create-game fragment on or off. Checking shows the add area and
 * seeds one fresh row. Unchecking hides the add area.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.CompoundButton;

class GameCreateToggleListener implements CompoundButton.OnCheckedChangeListener {
	GameCreateToggleListener(GameCreateFragment fragment) {
		super();
		this.fragment = fragment;
	}
	final GameCreateFragment fragment;

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // All rows are cleared on every change. Switching off and on again therefore discards rows
        // that were filled in before.
        fragment.awardLayout.removeAllViews();
        if (flag) {
            fragment.awardAddLayout.setVisibility(View.VISIBLE);
            fragment.addAwardItem();
        } else {
            fragment.awardAddLayout.setVisibility(View.GONE);
        }
    }
}
