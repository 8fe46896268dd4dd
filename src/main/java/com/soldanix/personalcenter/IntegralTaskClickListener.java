/*
 * Opens whatever a points task leads to when its button is tapped, by passing field 7 of that
 * task's record to the activity's openByType.
 */
package com.soldanix.personalcenter;

import android.view.View;

class IntegralTaskClickListener implements View.OnClickListener {
    final int position;
    final IntegralTaskActivity.TaskAdapter adapter;

    IntegralTaskClickListener(IntegralTaskActivity.TaskAdapter taskAdapter, int i) {
        this.adapter = taskAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.openByType(((String[]) this.adapter.activity.tasks.get(this.position))[7]);
    }
}
