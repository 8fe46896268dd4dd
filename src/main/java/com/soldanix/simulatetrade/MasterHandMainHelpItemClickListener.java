/*
 * Launches HelpActivity for one help item of MasterHandMainFragment in the same way as
 * MasterHandMainHelpClickListener, with an empty title and the item's first field.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.other.HelpActivity;

class MasterHandMainHelpItemClickListener implements View.OnClickListener {
    final MasterHandMainFragment fragment;
    final String[] items;

    MasterHandMainHelpItemClickListener(MasterHandMainFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.launch(fragment.getActivity(), "", items[0]);
    }
}
