/*
 * Opens the home screen of the user who posted a row in the ask-shares list when that part of the
 * row is clicked.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskSharesUserClickListener implements View.OnClickListener {
    final MasterHandContentFragment.AskSharesAdapter adapter;
    final String[] items;

    AskSharesUserClickListener(MasterHandContentFragment.AskSharesAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Only uid is set on the new UserInfo2. It comes from the row's fourth field, index 3, and
        // no other user field is filled here.
        UserInfo2 info = new UserInfo2();
        info.uid = ToolUtils.parseInt(items[3]);
        Intent i = new Intent(adapter.fragment.getActivity(), UserHomeActivity.class);
        i.putExtra("user", info);
        adapter.fragment.startActivity(i);
    }
}
