/*
 * Opens HelpActivity to show the registration agreement, with a title and page address in the
 * "title" and "urlid" extras. The register screen is not finished, so back returns to it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {

    final RegisterPhoneActivity activity;

    RegisterAgreementClickListener(RegisterPhoneActivity registerPhoneActivity) {
        activity = registerPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("title", "示例应用注册协议");
        intent.putExtra("urlid", "http://i.example/help/zcxy.html");
        activity.startActivity(intent);
    }

}
