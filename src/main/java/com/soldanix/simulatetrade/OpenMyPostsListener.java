package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.personalcenter.MyPostsActivity;

/**
 * Opens MyPostsActivity for the profile's user.
 */
class OpenMyPostsListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenMyPostsListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        Intent localIntent = new Intent(fragment.getContext(), MyPostsActivity.class);
        Bundle localBundle = new Bundle();
        // The user object goes in as a Serializable. Its class must stay serializable for this
        // extra to work.
        localBundle.putSerializable("user", fragment.userInfo);
        localIntent.putExtras(localBundle);
        fragment.startActivity(localIntent);
    }
}
