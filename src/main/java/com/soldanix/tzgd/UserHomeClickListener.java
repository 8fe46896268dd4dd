/*
 * Opens UserHomeActivity for a comment's author. It packs the avatar URL from item[3], the uid
 * parsed from item[1] and the nickname from item[2] into a UserInfo2 sent as the "user" extra.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 用户头像点击进入个人主页
 */
class UserHomeClickListener implements View.OnClickListener {
    final ContentCommentAdapter adapter;
    /**
     * The item is captured at bind time, so the listener opens the user of the row it was made
     * for.
     */
    final String[] item;

    UserHomeClickListener(ContentCommentAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 info2 = new UserInfo2();
        info2.txUrl = item[3];
        info2.uid = ToolUtils.parseInt(item[1]);
        info2.nickName = item[2];
        Intent intent = new Intent(adapter.activity, UserHomeActivity.class);
        intent.putExtra("user", info2);
        adapter.activity.startActivity(intent);
    }
}
