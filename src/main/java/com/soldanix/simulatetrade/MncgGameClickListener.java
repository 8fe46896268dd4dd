/*
 * Opens a game screen from MncgActivity, choosing the destination by the install channel that the
 * Walle channel reader returns.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.GameActivity;

class MncgGameClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgGameClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String from = com.meituan.android.walle.WalleChannelReader.getChannel(activity.mContext, "cf8");
        // A channel equal to the value checked here opens HuaWeiActivity. Any other channel,
        // including null, opens GameActivity with a "tabid" of 5.
        if (TextUtils.equals(from, "vivo")) {
            Intent intent = new Intent(activity, HuaWeiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, GameActivity.class);
            intent.putExtra("tabid", 5);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
