package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

class PersonalCenterNewMessageClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterNewMessageClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NewMeassageActivity.class);
        // setFlags replaces any flags already on the intent. FLAG_ACTIVITY_CLEAR_TOP reuses an
        // existing message screen instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
