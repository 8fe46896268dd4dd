/*
 * Binds each course row on the user home page. Field 1 fills the course name view and field 2
 * fills the view beside it, both as raw text.
 */
package com.soldanix.simulatetrade;

import android.content.Context;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;

import java.util.List;

class HomeCourseAdapter extends SimpleListAdapter<String[]> {
    final UserHomeActivityBak homeActivity;

    HomeCourseAdapter(UserHomeActivityBak activity, Context ctx, List data, int layoutId) {
        super(ctx, data, layoutId);
        this.homeActivity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        holder.setText2(R.id.tv_course_name, item[1]);
        holder.setText2(R.id.tv_pay_free, item[2]);
    }
}
