/*
 * Shows a newly built LiveHelpDialog of type 1 on the fragment's context each time it is clicked.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.LiveHelpDialog;

class StrategyPopupClickListener implements View.OnClickListener {
    final StrategyFragment fragment;

    StrategyPopupClickListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new LiveHelpDialog(fragment.getContext())
                .build().setType(1).show();
    }
}
