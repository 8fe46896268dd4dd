/*
 * Opens a screen for the user shown on a CourseFragment row. Rows whose field 0 parses to 14 open
 * MoreProductsActivity, and all others open UserHomeActivity.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.operate.MoreProductsActivity;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseUserClickListener implements View.OnClickListener {
    final CourseFragment.MyAdapter adapter;
    final String[] args;

    CourseUserClickListener(CourseFragment.MyAdapter myAdapter, String[] arr) {
        this.adapter = myAdapter;
        this.args = arr;
    }

    @Override
    public void onClick(View v) {
        if (ToolUtils.parseInt(args[0x0]) == 0xe) {
            Intent c8 = new Intent(adapter.fragment.getContext(), MoreProductsActivity.class);
            adapter.fragment.startActivity(c8);
        } else {
            // Only uid is set on the UserInfo2, parsed from field 4, and the screen is started
            // from the fragment rather than from its context.
            UserInfo2 user = new UserInfo2();
            user.uid = ToolUtils.parseInt(args[0x4]);
            Intent intent = new Intent(adapter.fragment.getContext(),
                    UserHomeActivity.class);
            intent.putExtra("user", user);
            adapter.fragment.startActivity(intent);
        }
    }

}
