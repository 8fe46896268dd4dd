/*
 * Opens TzgdActivity's filter popup on click; the activity builds and shows it, and this listener
 * only forwards.
 */
package com.soldanix.tzgd;

import android.view.View;

class TzgdClickListener implements View.OnClickListener{
    final TzgdActivity activity;

    TzgdClickListener(TzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPopup();
    }
}
