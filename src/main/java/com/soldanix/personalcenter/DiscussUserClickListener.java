/*
 * Opens the home screen of a discussion post's author when that view is tapped. The UserInfo2 it
 * passes carries only the uid parsed from field 4 of the post record, and its other fields keep
 * their defaults.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class DiscussUserClickListener implements View.OnClickListener {
    final String[] detail;
    final DiscussFragment.MyAdapter adapter;

    DiscussUserClickListener(DiscussFragment.MyAdapter myAdapter, String[] detail) {
        this.adapter = myAdapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 info = new UserInfo2();
        info.uid = ToolUtils.parseInt(this.detail[4]);
        Intent intent = new Intent(this.adapter.fragment.hostActivity, UserHomeActivity.class);
        intent.putExtra("user", info);
        // Started through the fragment, so any result is delivered to the fragment rather than the
        // host activity.
        this.adapter.fragment.startActivity(intent);
    }
}
