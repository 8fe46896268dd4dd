/*
 * After a nickname change, refreshes the user info, shows the new name at once, and saves it with
 * the stored password as the session user's credentials.
 */
package com.soldanix.personalcenter;

import com.soldanix.core.AppSession;

class PersonalInformationNicknameCallback implements ChangeNameDialog.NameChangeListener {
    final PersonalInformationActivity activity;

    PersonalInformationNicknameCallback(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override
    public void onNameChanged(String name) {
        this.activity.requestUserInfo();
        this.activity.nameView.setText(name);
        AppSession.getInstance().getUser().saveCredentials(name, AppSession.getInstance().getUser().getPassword());
    }
}
