/*
 * Confirm button of the insufficient-points dialog raised by the send callback. It starts the
 * integral task screen from the chat fragment, which it reaches through that callback.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.IntegralTaskActivity;

class PrivateMsgIntegralTaskClickListener implements View.OnClickListener {
    final PrivateMsgSendCallback parent;

    PrivateMsgIntegralTaskClickListener(PrivateMsgSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.startActivity(new Intent(
                parent.fragment.getHostContext(),
                IntegralTaskActivity.class));
    }
}
