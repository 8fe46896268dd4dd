/*
 * Opens UserHomeActivity for the person behind an answered-question row. It sends a UserInfo2 that
 * carries only the uid parsed from field 3; the nickname and avatar stay unset.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionAnswerAvatarClickListener implements View.OnClickListener {

    final QuestionAnswerAdapter adapter;
    final String[] item;

    QuestionAnswerAvatarClickListener(QuestionAnswerAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 userInfo = new UserInfo2();
        userInfo.uid = ToolUtils.parseInt(item[3]);
        Intent intent = new Intent(adapter.mContext, UserHomeActivity.class);
        intent.putExtra("user", userInfo);
        // The activity is started through the owning activity held by the adapter.
        adapter.activity.startActivity(intent);
    }
}
