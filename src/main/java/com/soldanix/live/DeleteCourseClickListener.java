/*
 * Confirm button of the delete-course dialog. It asks the activity to delete the course whose id
 * is in field 4 of the long-pressed row.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class DeleteCourseClickListener implements View.OnClickListener {
    final LiveOldCBGItemLongClickListener listener;
    final int position;

    DeleteCourseClickListener(LiveOldCBGItemLongClickListener liveOldCBGItemLongClickListener, int i) {
        this.listener = liveOldCBGItemLongClickListener;
        this.position = i;
    }

    public void onClick(View arg0) {
        // The list position is one past the items index. page keeps that index so that
        // LiveOldCBGRequestCallback removes the same row when the reply arrives.
        this.listener.activity.page = this.position - 1;
        this.listener.activity.deleteCourse(ToolUtils.parseInt(this.listener.activity.items.get(this.listener.activity.page)[4]));
    }
}
