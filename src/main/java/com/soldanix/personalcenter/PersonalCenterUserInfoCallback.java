/*
 * Receives the user's profile from UserManager, stores it on the activity as userInfo, and shows
 * the avatar, nickname, signature and live entry from it.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.core.UserManager;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader;

class PersonalCenterUserInfoCallback implements UserManager.UserInfoListener {
    final PersonalCenterActivity activity;

    PersonalCenterUserInfoCallback(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onUserInfo(UserInfo2 info) {
        this.activity.userInfo = info;
        ImageLoader.loadStringIntoViewWithOptions(this.activity.mContext, this.activity.userInfo.txUrl, this.activity.avatarImage, null, new int[]{R.drawable.default_tx});
        this.activity.nameText.setText(this.activity.userInfo.nickName);
        // An empty or null signature shows placeholder text instead of a blank line.
        if (TextUtils.isEmpty(this.activity.userInfo.sign)) {
            this.activity.signText.setText("暂时没有写签名");
        } else {
            this.activity.signText.setText(this.activity.userInfo.sign);
        }
        // The live entry shows only for a positive lid; zero or a negative value hides it with
        // GONE so it takes no space.
        if (this.activity.userInfo.lid > 0) {
            this.activity.liveView.setVisibility(View.VISIBLE);
        } else {
            this.activity.liveView.setVisibility(View.GONE);
        }
    }
}
