/*
 * Opens a private chat with the shop's customer-service account, passing a fixed receiver uid as
 * "revuid" and the display name as "name".
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class ShopServiceClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopServiceClickListener(ShopActivity shopActivity) {
        this.activity = shopActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PrivateMessageActivity.class);
        Bundle commentbdl = new Bundle();
        commentbdl.putInt("revuid", 556170);
        commentbdl.putString("name", "星云理财客服");
        intent.putExtras(commentbdl);
        // setFlags replaces any earlier flags; CLEAR_TOP brings back an existing chat screen in
        // the task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
