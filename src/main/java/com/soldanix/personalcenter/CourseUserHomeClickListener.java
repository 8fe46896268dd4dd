/*
 * Opens UserHomeActivity for the user of a CourseFragment row whenever the attached view is
 * tapped, whatever the row's kind.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseUserHomeClickListener implements View.OnClickListener {
    final CourseFragment.MyAdapter adapter;
    final String[] args;

    CourseUserHomeClickListener(CourseFragment.MyAdapter myAdapter, String[] arr) {
        this.adapter = myAdapter;
        this.args = arr;
    }

    @Override
    public void onClick(View v) {
        // The UserInfo2 passed on carries only uid, parsed from field 4 of the row.
        UserInfo2 user = new UserInfo2();
        user.uid = ToolUtils.parseInt(args[0x4]);
        Intent intent = new Intent(adapter.fragment.getContext(), UserHomeActivity.class);
        intent.putExtra("user", user);
        adapter.fragment.startActivity(intent);
    }

}
