package com.soldanix.tzgd;

import android.view.View;

/**
 * Any click on the bound view runs the activity's deleteSelected.
 */
class MyTzgdClickListener2 implements View.OnClickListener {
    final MyTzgdActivity activity;

    MyTzgdClickListener2(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelected();
    }
}
