package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddBlackActivity for the profile's user.
 */
class OpenBlackListListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenBlackListListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent localIntent = new Intent(fragment.getContext(), AddBlackActivity.class);
        localIntent.putExtra("uid", fragment.userInfo.uid);
        // The fragment's targetUserId is sent under the key "status".
        localIntent.putExtra("status", fragment.targetUserId);
        fragment.startActivity(localIntent);
    }
}
