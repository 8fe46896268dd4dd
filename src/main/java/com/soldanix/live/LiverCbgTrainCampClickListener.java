/*
 * Train camp button in the liver course list: pinned courses open the train camp screen directly,
 * and all others get a notice dialog instead.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;

class LiverCbgTrainCampClickListener implements View.OnClickListener {
    final CourseItem course;
    final LiverCBGListAdapter adapter;

    LiverCbgTrainCampClickListener(LiverCBGListAdapter liverCBGListAdapter, CourseItem courseItem) {
        this.adapter = liverCBGListAdapter;
        this.course = courseItem;
    }

    @Override
    public void onClick(View view) {
        // pinned is the same flag that makes LiverCBGListAdapter show iv_ydy on the row.
        if (this.course.pinned) {
            Intent intent = new Intent(this.adapter.fragment.getContext(), TrainCampActivity.class);
            intent.putExtra("courseId", this.course.courseId);
            intent.putExtra("name", this.course.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.adapter.fragment.startActivity(intent);
            return;
        }
        // The notice says the area is only for users who bought the training course. Its 了解课程
        // button opens the course list through CourseListClickListener, and the cancel button has
        // no listener.
        new AlertDialogBuilder(this.adapter.fragment.getContext()).build().setMessage("\n您好，这是培训专属交流区，购买参加培训课程的用户才可以进入\n").setPositiveButton("了解课程", new CourseListClickListener(this)).setCancelable(true).setNegativeButton("取消", null).show();
    }
}
