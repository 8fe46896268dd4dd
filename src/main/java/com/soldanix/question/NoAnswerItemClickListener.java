/*
 * Turns a tap on a row of activity.items into a profile view. It copies the row's id, nickname and
 * avatar URL (fields 0, 1 and 2) into a UserInfo2 and starts UserHomeActivity with it under user.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class NoAnswerItemClickListener implements AdapterView.OnItemClickListener {

    final NoAnswerActivity activity;

    NoAnswerItemClickListener(NoAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfo2 userInfo = new UserInfo2();
        // position indexes activity.items directly, so this only lines up when the list has no
        // rows ahead of the data.
        userInfo.uid = ToolUtils.parseInt(activity.items.get(position)[0]);
        userInfo.nickName = activity.items.get(position)[1];
        userInfo.txUrl = activity.items.get(position)[2];

        Intent intent = new Intent(activity.mContext, UserHomeActivity.class);
        intent.putExtra("user", userInfo);
        activity.startActivity(intent);
    }
}
