/*
 * When UserManager delivers the profile, asks the activity to redraw it through showUserInfo; that
 * method takes no argument, so the info passed in is not handed on.
 */
package com.soldanix.personalcenter;

import com.soldanix.core.UserManager;
import com.soldanix.model.UserInfo2;

class PersonalInformationUserInfoCallback implements UserManager.UserInfoListener {
    final PersonalInformationActivity activity;

    PersonalInformationUserInfoCallback(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override
    public void onUserInfo(UserInfo2 info) {
        this.activity.showUserInfo();
    }
}
