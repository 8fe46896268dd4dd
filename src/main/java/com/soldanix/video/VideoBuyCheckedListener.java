/*
 * Checkbox listener that copies the checked state into the activity's agreed field, so agreed
 * matches the box after each change.
 */
package com.soldanix.video;

import android.widget.CompoundButton;

class VideoBuyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final VideoBuyActivity activity;

    VideoBuyCheckedListener(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.agreed = true;
        } else {
            this.activity.agreed = false;
        }
    }
}
