/*
 * Click handler that setOrderListener puts on the pay button. The caller's optional listener runs
 * first, then PayDialog.createOrder starts an order for the checked mode.
 */
package com.soldanix.action;

import android.view.View;

class OrderClickWrapper implements View.OnClickListener
{
    final PayDialog owner;
    final android.view.View.OnClickListener listener;

    OrderClickWrapper(PayDialog owner, android.view.View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        // Runs even when no caller listener was given.
        owner.createOrder();
    }
}
