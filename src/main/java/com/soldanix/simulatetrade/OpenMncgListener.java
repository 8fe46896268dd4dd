/*
 * Opens MncgActivity from the personal center for the profile's user.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class OpenMncgListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenMncgListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MncgActivity.class);
        // The userInfo object goes in as a single extra under the "user" key.
        intent.putExtra("user", fragment.userInfo);
        fragment.startActivity(intent);
    }
}
