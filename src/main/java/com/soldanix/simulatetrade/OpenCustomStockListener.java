/*
 * Opens UserCustomStockActivity for the profile's user.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class OpenCustomStockListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenCustomStockListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), UserCustomStockActivity.class);
        // Only the uid is passed, under "uid". The target screen receives nothing else from this
        // profile.
        intent.putExtra("uid", fragment.userInfo.uid);
        fragment.startActivity(intent);
    }
}
