/*
 * Tap hook made at each bind that opens UserHomeActivity for the user id in column 4 of its row,
 * passing a UserInfo2 with only uid set here.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyQuestionListAvatarClickListener implements View.OnClickListener {

    final MyQuestionListAdapter adapter;

    final String[] row;

    MyQuestionListAvatarClickListener(MyQuestionListAdapter adapter, String[] row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 user = new UserInfo2();
        // The id comes from the row captured at bind time; a recycled view gets a new listener at
        // its next bind.
        user.uid = ToolUtils.parseInt(row[4]);
        Intent intent = new Intent(adapter.fragment.getContext(), UserHomeActivity.class);
        intent.putExtra("user", user);
        adapter.fragment
                .startActivity(intent);

    }

}
