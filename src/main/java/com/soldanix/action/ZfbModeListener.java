/*
 * A tap on the zfb row selects mode 2 through PayDialog.selectMode, checking its radio and
 * unchecking the other two.
 */
package com.soldanix.action;

import android.view.View;

class ZfbModeListener implements View.OnClickListener
{
    final PayDialog owner;

    ZfbModeListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectMode(2);
    }
}
