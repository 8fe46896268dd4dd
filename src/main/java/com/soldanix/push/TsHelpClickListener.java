package com.soldanix.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

/**
 * Click handler that opens HelpActivity on a fixed help page, passing the address under the
 * "urlid" key that PushIntentRouter also uses for HelpActivity.
 */
class TsHelpClickListener implements View.OnClickListener {

    final PushSettingActivity activity;

    TsHelpClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlid", "http://static.example/android/ts/index.html");
        intent.putExtras(bundle);
        // With CLEAR_TOP, if a HelpActivity is already in the task, the activities above it are
        // closed rather than another copy being pushed on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
