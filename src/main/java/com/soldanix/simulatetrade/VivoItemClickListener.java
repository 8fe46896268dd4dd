/*
 * Item click handler for VivoActivity that ignores which row was tapped and always calls
 * openSchoolApp.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.AdapterView;

class VivoItemClickListener implements AdapterView.OnItemClickListener {

    final VivoActivity activity;

    VivoItemClickListener(VivoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openSchoolApp();
    }
}
