/*
 * Opens the user home screen for the chat partner, passing the fragment's partnerInfo as the
 * "user" extra.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class OpenPeerProfileListener implements View.OnClickListener {
    final SendPrivateMsgFragment.MessageAdapter owner;

    OpenPeerProfileListener(SendPrivateMsgFragment.MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.fragment.getHostContext(),
                UserHomeActivity.class);
        // partnerInfo is updated by each successful message load, so this sends whatever the last
        // load wrote into it.
        i.putExtra("user", owner.fragment.partnerInfo);
        owner.fragment.startActivity(i);
    }
}
