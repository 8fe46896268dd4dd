/*
 * Opens the live room owner's user home page by copying the photo, uid and name from roomInfo into
 * a new UserInfo2.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;

class UserHomeClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    UserHomeClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View view) {
        UserInfo2 userInfo2 = new UserInfo2();
        userInfo2.txUrl = this.activity.roomInfo.photoUrl;
        userInfo2.uid = this.activity.roomInfo.uid;
        userInfo2.nickName = this.activity.roomInfo.name;
        Intent intent = new Intent(this.activity.mContext, UserHomeActivity.class);
        // UserInfo2 must be a type putExtra accepts, such as Serializable or Parcelable. roomInfo
        // must be non-null before this click.
        intent.putExtra("user", userInfo2);
        this.activity.startActivity(intent);
    }
}
