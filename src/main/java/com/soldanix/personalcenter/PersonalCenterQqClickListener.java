/*
 * Opens a QQ chat through an mqqwpa: URI with a fixed contact number.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;

class PersonalCenterQqClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterQqClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onClick(View v) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
        try {
            // Without an app that handles the URI, startActivity throws ActivityNotFoundException;
            // it is caught and logged so the click does nothing instead of crashing.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
