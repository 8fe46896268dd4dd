/*
 * Toggles select-all in MyTzgdActivity. The activity's busy flag is flipped and written into every
 * selection flag, the button label switches to match, and the adapter redraws the rows.
 */
package com.soldanix.tzgd;

import android.view.View;

class MyTzgdSelectAllListener implements View.OnClickListener {

    final MyTzgdActivity activity;

    MyTzgdSelectAllListener(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.busy = !activity.busy;
        // Every stored flag is set to the new select-all state
        for (int i = 0; i < activity.selected.size(); i++) {
            activity.selected.set(i, activity.busy);
        }
        if (activity.busy) {
            // "取消全选" (deselect all) shows while everything is selected, and "全选" (select all)
            // shows otherwise.
            activity.selectAllButton.setText("取消全选");
        } else {
            activity.selectAllButton.setText("全选");
        }
        activity.adapter.notifyDataSetChanged();
    }
}
