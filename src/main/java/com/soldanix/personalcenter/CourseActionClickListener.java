/*
 * Sends a CourseFragment row's stock to startQmMainWithStock when tapped, with field 2 parsed as
 * an int and field 3 trimmed.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseActionClickListener implements View.OnClickListener {
    final CourseFragment.MyAdapter adapter;
    final String[] args;

    CourseActionClickListener(CourseFragment.MyAdapter myAdapter, String[] arr) {
        this.adapter = myAdapter;
        this.args = arr;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(args[0x2]), args[0x3].trim());
    }
}
