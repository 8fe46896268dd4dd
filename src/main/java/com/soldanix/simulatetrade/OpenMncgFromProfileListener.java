/*
 * Opens MncgActivity for the user shown in the profile.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class OpenMncgFromProfileListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenMncgFromProfileListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MncgActivity.class);
        // The whole userInfo object is attached under "user", so MncgActivity must read it back
        // from that key.
        intent.putExtra("user", fragment.userInfo);
        fragment.startActivity(intent);
    }
}
