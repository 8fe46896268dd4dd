/*
 * Long-press handler for the old CBG list that asks for confirmation before a course is deleted.
 * The pressed position goes to DeleteCourseClickListener for the confirm button.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AlertDialogBuilder;

class LiveOldCBGItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LiveOldCBGActivity activity;

    LiveOldCBGItemLongClickListener(LiveOldCBGActivity liveOldCBGActivity) {
        this.activity = liveOldCBGActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 has no items entry, so no dialog opens for it. True is returned either way,
        // so the long press is always consumed.
        if (position - 1 >= 0) {
            new AlertDialogBuilder(this.activity.mContext).build().setTitle("提示").setMessage("删除此课程").setPositiveButton("确认", new DeleteCourseClickListener(this, position)).setNegativeButton("取消", null).show();
        }
        return true;
    }
}
