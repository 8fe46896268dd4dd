/*
 * Add button on the user's own course list, which opens LiveRoomListTabActivity from the fragment
 * with no extras.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class MyCBGAddClickListener implements View.OnClickListener {
    final MyCBGListFragment fragment;

    MyCBGAddClickListener(MyCBGListFragment myCBGListFragment) {
        this.fragment = myCBGListFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), LiveRoomListTabActivity.class));
    }
}
