/*
 * A tap on the wx row selects mode 1 through PayDialog.selectMode, checking its radio and
 * unchecking the other two.
 */
package com.soldanix.action;

import android.view.View;

class WxModeListener implements View.OnClickListener
{
    final PayDialog owner;

    WxModeListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectMode(1);
    }
}
