/*
 * Forwards list item taps to ReturnMeActivity.itemClick with the raw adapter position, so any
 * header offset must be handled there. The binder reference is stored but not read here.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

class ReturnMeItemClickListener implements AdapterView.OnItemClickListener {

    final ReturnMeActivity$$ViewBinder binder;
    final ReturnMeActivity activity;


    ReturnMeItemClickListener(ReturnMeActivity$$ViewBinder binder, ReturnMeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.itemClick(position);
    }
}
