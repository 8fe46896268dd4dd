/*
 * Click handler that hides the TextView passed in, whichever view was actually clicked.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.TextView;

class HideViewClickListener implements View.OnClickListener {
    final MncgActivity.TipReceiver holder;
    final TextView view;

    HideViewClickListener(MncgActivity.TipReceiver holder, TextView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
    }
}
