/*
 * Opens the user home screen for the current user, passing the fragment's myInfo as the "user"
 * extra.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class OpenSelfProfileListener implements View.OnClickListener {
    final SendPrivateMsgFragment.MessageAdapter owner;

    OpenSelfProfileListener(SendPrivateMsgFragment.MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.fragment.getHostContext(),
                UserHomeActivity.class);
        // myInfo is updated by each successful message load, so this sends whatever the last load
        // wrote into it.
        i.putExtra("user", owner.fragment.myInfo);
        owner.fragment.startActivity(i);
    }
}
