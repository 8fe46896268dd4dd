/*
 * Opens MyPostsActivity for the profile's user.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.personalcenter.MyPostsActivity;

class OpenMyPostsListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    OpenMyPostsListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyPostsActivity.class);
        Bundle bundle = new Bundle();
        // The user is put into a Bundle as a Serializable under "user", and that Bundle is merged
        // into the intent's extras.
        bundle.putSerializable("user", fragment.userInfo);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
