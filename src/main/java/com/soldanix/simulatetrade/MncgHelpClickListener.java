/*
 * Opens HelpActivity from MncgActivity with a fixed help page address under the "urlid" key. The
 * value is added through a Bundle, which lands in the same extras as putExtra.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

class MncgHelpClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgHelpClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlid", "http://i.stockgame.example/help/jygz.html");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
