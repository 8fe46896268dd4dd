/*
 * A tap on the yjb row selects mode 0 through PayDialog.selectMode, checking its radio and
 * unchecking the other two.
 */
package com.soldanix.action;

import android.view.View;

class YjbModeListener implements View.OnClickListener
{
    final PayDialog owner;

    YjbModeListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectMode(0);
    }
}
