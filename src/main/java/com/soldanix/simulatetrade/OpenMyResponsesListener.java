/*
 * Opens MyResponseActivity for the profile's user.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.MyResponseActivity;

class OpenMyResponsesListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenMyResponsesListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyResponseActivity.class);
        // Only the uid is sent, under "uid". The target screen must look up everything else
        // itself.
        intent.putExtra("uid", fragment.userInfo.uid);
        fragment.startActivity(intent);
    }
}
