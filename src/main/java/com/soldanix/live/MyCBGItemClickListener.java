/*
 * Item click handler for the user's own course list. onItemClick does nothing, so row taps through
 * this listener have no effect.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

class MyCBGItemClickListener implements AdapterView.OnItemClickListener {
    final MyCBGListFragment fragment;

    MyCBGItemClickListener(MyCBGListFragment myCBGListFragment) {
        this.fragment = myCBGListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
