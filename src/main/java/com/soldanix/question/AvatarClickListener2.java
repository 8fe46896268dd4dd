package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AvatarClickListener2 implements View.OnClickListener {

    final QuestionListAdapter2 adapter;

    final String[] row;

    AvatarClickListener2(QuestionListAdapter2 adapter, String[] row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 user = new UserInfo2();
        user.uid = ToolUtils.parseInt(row[4]);
        Intent intent = new Intent(adapter.fragment.getContext(), UserHomeActivity.class);
        intent.putExtra("user", user);
        adapter.fragment
                .startActivity(intent);

    }

}
