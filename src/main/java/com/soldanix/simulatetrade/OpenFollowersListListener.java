/*
 * Opens FollowListActivity for the profile's user with type 2.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.FollowListActivity;

class OpenFollowersListListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenFollowersListListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), FollowListActivity.class);
        // Type 2 here and type 1 in OpenFollowingListListener choose which list FollowListActivity
        // shows. Both listeners send usertype 0 and the profile uid.
        intent.putExtra("type", 2);
        intent.putExtra("usertype", 0);
        intent.putExtra("uid", fragment.userInfo.uid);
        fragment.startActivity(intent);
    }
}
