/*
 * Click handler that passes every click on its view to the fragment's sendMessage.
 */
package com.soldanix.live;

import android.view.View;

class PrivateMsgSendClickListener implements View.OnClickListener {
    final SendPrivateMsgFragment fragment;

    PrivateMsgSendClickListener(SendPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendMessage();
    }
}
