/*
 * Opens the phone dialer prefilled with the number shown in the tv_phone_num view found under the
 * given root view.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class PersonalCenterDialPhoneClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;
    final View rootView;

    PersonalCenterDialPhoneClickListener(PersonalCenterActivity personalCenterActivity, View view) {
        this.activity = personalCenterActivity;
        this.rootView = view;
    }

    @Override
    public void onClick(View view) {
        // The number is read at click time, so the latest text is used; ACTION_DIAL only fills in
        // the dialer and does not place the call, so no call permission is needed.
        TextView tv_phone_num = (TextView) this.rootView.findViewById(R.id.tv_phone_num);
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + tv_phone_num.getText().toString()));
        this.activity.startActivity(intent);
    }
}
