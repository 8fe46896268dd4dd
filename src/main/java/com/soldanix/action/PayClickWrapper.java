/*
 * Click handler that setPayListener puts on the pay button. The caller's optional listener runs
 * first, then PayDialog.payOrder pays by qid with the checked mode.
 */
package com.soldanix.action;

import android.view.View;

class PayClickWrapper implements View.OnClickListener
{
    final PayDialog owner;
    final android.view.View.OnClickListener listener;

    PayClickWrapper(PayDialog owner, android.view.View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        owner.payOrder();
    }
}
