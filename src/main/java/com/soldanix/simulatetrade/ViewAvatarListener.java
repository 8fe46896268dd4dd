/*
 * Opens ImageActivity on the profile avatar, passing a one-element URL list under "url".
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class ViewAvatarListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    ViewAvatarListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), ImageActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        // The "_360.jpg" suffix is replaced with ".jpg", so avatar_360.jpg becomes avatar.jpg.
        // URLs without that suffix pass through unchanged.
        urls.add(fragment.avatarUrl.replace("_360.jpg", ".jpg"));
        intent.putStringArrayListExtra("url", urls);
        fragment.startActivity(intent);
    }
}
