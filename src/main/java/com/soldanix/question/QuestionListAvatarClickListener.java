/*
 * Opens UserHomeActivity for the asker of a question row, building a fresh UserInfo2 that carries
 * only the uid parsed from rowData[3] and passing it as the "user" extra.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionListAvatarClickListener implements View.OnClickListener {

    final QuestionListAdapter adapter;

    final String[] rowData;

    QuestionListAvatarClickListener(QuestionListAdapter adapter, String[] rowData) {
        this.adapter = adapter;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 profile = new UserInfo2();
        profile.uid = ToolUtils.parseInt(rowData[3]);
        Intent intent = new Intent(adapter.mContext, UserHomeActivity.class);
        // Other UserInfo2 fields keep their defaults, unlike the rank list, which also fills the
        // nickname and avatar URL.
        intent.putExtra("user", profile);
        adapter.fragment.startActivity(intent);
    }
}
