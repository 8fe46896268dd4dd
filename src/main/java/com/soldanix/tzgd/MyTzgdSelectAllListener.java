package com.soldanix.tzgd;

import android.view.View;

class MyTzgdSelectAllListener implements View.OnClickListener {

    final MyTzgdActivity activity;

    MyTzgdSelectAllListener(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // busy doubles as the select-all state; each click flips it and the button label follows.
        activity.busy = !activity.busy;
        // Only the loop variable is reassigned; the stored flags stay as they are
        for (Boolean item : activity.selected) {
            item = activity.busy;
        }
        if (activity.busy) {
            activity.selectAllButton.setText("取消全选");
        } else {
            activity.selectAllButton.setText("全选");
        }
        // Redraws the rows after the toggle.
        activity.adapter.notifyDataSetChanged();
    }
}
