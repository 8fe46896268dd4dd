/*
 * Shows the live help dialog on a tap, using the fragment's current host activity as the dialog's
 * context.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.LiveHelpDialog;

class LiverCbgHeaderHelpClickListener implements View.OnClickListener {
    final LiverCBGListFragment fragment;

    /**
     * Keeps the fragment rather than its activity, so the activity is looked up again at each tap.
     */
    LiverCbgHeaderHelpClickListener(LiverCBGListFragment liverCBGListFragment) {
        this.fragment = liverCBGListFragment;
    }

    @Override
    public void onClick(View view) {
        // Opens a LiveHelpDialog with type 2.
        new LiveHelpDialog(this.fragment.getActivity()).build().setType(2).show();
    }
}
