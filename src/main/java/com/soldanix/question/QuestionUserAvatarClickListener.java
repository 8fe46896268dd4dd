/*
 * Opens UserHomeActivity for the trader in a tapped row, passing a UserInfo2 with only uid set.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.core.ViewHolder;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionUserAvatarClickListener implements View.OnClickListener {

    final QuestionUserAdapter adapter;
    final ViewHolder holder;

    QuestionUserAvatarClickListener(QuestionUserAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 userInfo = new UserInfo2();
        // Reads activity.traders at the holder's position at tap time, not the adapter's own
        // items. That list and the adapter's rows must stay in the same order for the right
        // profile to open.
        userInfo.uid = ToolUtils.parseInt(adapter.activity.traders.get(holder.getPosition())[0]);
        Intent intent = new Intent(adapter.mContext, UserHomeActivity.class);
        intent.putExtra("user", userInfo);
        adapter.activity.startActivity(intent);
    }
}
