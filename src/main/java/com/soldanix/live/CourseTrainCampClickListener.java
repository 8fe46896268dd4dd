/*
 * Opens the train camp screen for a course in the fragment's own course list, passing its courseId
 * and name.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class CourseTrainCampClickListener implements View.OnClickListener {
    final CourseItem course;
    final MyCBGListAdapter adapter;

    CourseTrainCampClickListener(MyCBGListAdapter myCBGListAdapter, CourseItem courseItem) {
        this.adapter = myCBGListAdapter;
        this.course = courseItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.fragment.getContext(), TrainCampActivity.class);
        intent.putExtra("courseId", this.course.courseId);
        intent.putExtra("name", this.course.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.fragment.startActivity(intent);
    }
}
