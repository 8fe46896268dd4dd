/*
 * Forwards list item taps to MyCommentActivity.itemClick with the raw adapter position, so any
 * header offset must be handled there. The binder reference is stored but not read here.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

class MyCommentItemClickListener implements AdapterView.OnItemClickListener {

    final MyCommentActivity$$ViewBinder binder;
    final MyCommentActivity activity;


    MyCommentItemClickListener(MyCommentActivity$$ViewBinder binder, MyCommentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.itemClick(position);
    }
}
