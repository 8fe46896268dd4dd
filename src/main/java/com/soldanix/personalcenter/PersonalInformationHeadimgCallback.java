/*
 * Opens ChangeHeadimgActivity for a result with request code 200 whatever option index is chosen;
 * the outcome comes back through the activity's onActivityResult under that code.
 */
package com.soldanix.personalcenter;

import android.content.Intent;

import com.soldanix.action.DialogBuilder;

class PersonalInformationHeadimgCallback implements DialogBuilder.SelectionListener {
    final PersonalInformationActivity activity;

    PersonalInformationHeadimgCallback(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override
    public void onSelected(int index) {
        this.activity.startActivityForResult(new Intent(this.activity, ChangeHeadimgActivity.class), 200);
    }
}
