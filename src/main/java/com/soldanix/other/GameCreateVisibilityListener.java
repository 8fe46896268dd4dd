/*
 * Shows the fragment's password field while the check box is checked. When unchecked, the field is
 * set to GONE, so it takes no layout space.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.CompoundButton;

class GameCreateVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	GameCreateVisibilityListener(GameCreateFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final GameCreateFragment fragment;

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag)
            fragment.pwdEdit.setVisibility(View.VISIBLE);
        else
            fragment.pwdEdit.setVisibility(View.GONE);
    }
}
