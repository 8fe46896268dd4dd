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
        // setFlags replaces any flags already on the intent. 67108864 is
        // Intent.FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing message screen instead of
        // stacking a new one.
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
    }
}
