/*
 * Handles the enter button on a course row. If element 6 of the row is "0", a dialog says that
 * only course buyers can enter the training area, and its confirm button opens the course list
 * through CourseLoginClickListener. Any other value starts the training camp screen with the
 * course id and name.
 */
package com.soldanix.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;

class CourseEnterClickListener implements View.OnClickListener {
	final LiveContentFragment.CourseAdapter adapter;
	final String[] rowValues;

	CourseEnterClickListener(LiveContentFragment.CourseAdapter adapter, String[] rowValues) {
		this.adapter = adapter;
		this.rowValues = rowValues;
	}

	@Override
	public void onClick(View view) {
		// TextUtils.equals tolerates null, so a null element 6 is not "0" and falls through to the
		// enter branch.
		if(TextUtils.equals(this.rowValues[6],"0")){
			new AlertDialogBuilder(this.adapter.fragment.getContext())
					.build()
					.setMessage("\n" +
							"您好，这是培训专属交流区，购买参加培训课程的用户才可以进入\n").setPositiveButton("了解课程", new CourseLoginClickListener(this))
					.setCancelable(true)
					.setNegativeButton("取消", null)
					.show();
		}else {
			Intent intent = new Intent(this.adapter.fragment.getContext(), TrainCampActivity.class);
			// Integer.parseInt throws NumberFormatException if element 0 is not a decimal integer,
			// and nothing here catches it.
			intent.putExtra("courseId", Integer.parseInt(this.rowValues[0]));
			intent.putExtra("name", this.rowValues[1]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.adapter.fragment.startActivity(intent);
		}
	}
}
