/*
 * A long press on the user's course list asks for confirmation before a course is deleted.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AlertDialogBuilder;

class MyCBGItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCBGListFragment fragment;

    MyCBGItemLongClickListener(MyCBGListFragment myCBGListFragment) {
        this.fragment = myCBGListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gets no dialog, since the index shifted down by one would be negative.
        if (position - 1 >= 0) {
            new AlertDialogBuilder(this.fragment.getContext()).build().setTitle("提示").setMessage("删除此课程").setPositiveButton("确认", new DeleteConfirmClickListener(this, position)).setNegativeButton("取消", null).show();
        }
        // Returns true for every position, which consumes the long press so no ordinary item click
        // follows it.
        return true;
    }
}
