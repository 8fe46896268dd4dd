/*
 * Opens a user's home page from a recommendation row. A UserInfo2 holding only the uid parsed from
 * array position 0 is put in the intent under key "user" for UserHomeActivity.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class UserHomeClickListener implements View.OnClickListener {
    final ItemRecomProvider provider;
    final String[] item;

    UserHomeClickListener(ItemRecomProvider provider, String[] item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(provider.activity,
                UserHomeActivity.class);

        UserInfo2 user2 = new UserInfo2();
        user2.uid = ToolUtils.parseInt(item[0]);
        intent.putExtra("user", user2);
        provider.activity.startActivity(intent);
    }
}
