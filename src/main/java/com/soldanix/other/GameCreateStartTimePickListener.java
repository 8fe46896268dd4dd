/*
 * Click handler for the start-time field of the game creation fragment, which opens a picker
 * dialog on the fragment's activity.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.action.PickerDialog;

/**
 * Each click shows a new PickerDialog aimed at startTimeText.
 */
class GameCreateStartTimePickListener implements View.OnClickListener {
	GameCreateStartTimePickListener(GameCreateFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Supplies both the host activity and the startTimeText view passed to the picker.
	 */
	final GameCreateFragment fragment;

    public void onClick(View view) {
        (new PickerDialog()).show(fragment.getActivity(), fragment.startTimeText);
    }
}
