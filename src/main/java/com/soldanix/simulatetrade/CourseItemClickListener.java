/*
 * Handles a click on a course row in MasterHandContentFragment. The row's seventh field decides
 * whether the user sees a prompt dialog or goes straight into TrainCampActivity.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.live.TrainCampActivity;

class CourseItemClickListener implements View.OnClickListener {
    final MasterHandContentFragment.CourseAdapter adapter;
    final String[] items;

    CourseItemClickListener(MasterHandContentFragment.CourseAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // A seventh field of exactly "0" shows the prompt, whose confirm button opens the course
        // list through CourseDialogConfirmListener. Any other value, such as "1", opens the camp
        // with the row's id and name.
        if (TextUtils.equals(items[6], "0")) {
            new AlertDialogBuilder(adapter.fragment.getActivity()).build()
                    .setMessage(
                            "\n您好，这是培训专属交流区，购买参加培训课程的用户才可以进入\n")
                    .setPositiveButton("了解课程", new CourseDialogConfirmListener(this)).setCancelable(true)
                    .setNegativeButton("取消", null).show();
        } else {
            Intent i = new Intent(adapter.fragment.getActivity(), TrainCampActivity.class);
            i.putExtra("courseId", Integer.parseInt(items[0]));
            i.putExtra("name", items[1]);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.fragment.startActivity(i);
        }
    }
}
