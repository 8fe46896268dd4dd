/*
 * Ties the subscribe text view's clickability to a checkbox: checked makes it clickable, unchecked
 * does not.
 */
package com.soldanix.operate;

import android.widget.CompoundButton;

class SubscribeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SubscribeActivity activity;

    SubscribeCheckedListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            activity.subscibeTv.setClickable(false);
        } else activity.subscibeTv.setClickable(true);
    }
}
