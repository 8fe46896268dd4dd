/*
 * Opens AddBlackActivity for the profile being shown. It passes the profile uid and the fragment's
 * targetUserId.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class OpenBlackListListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenBlackListListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AddBlackActivity.class);
        intent.putExtra("uid", fragment.userInfo.uid);
        // The "status" extra carries targetUserId, not a separate status value.
        intent.putExtra("status", fragment.targetUserId);
        fragment.startActivity(intent);
    }
}
