/*
 * Confirm action of the delete dialog, which records which course row the fragment should treat as
 * pending.
 */
package com.soldanix.live;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final int position;
    final MyCBGItemLongClickListener longClickListener;

    DeleteConfirmClickListener(MyCBGItemLongClickListener myCBGItemLongClickListener, int i) {
        this.longClickListener = myCBGItemLongClickListener;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The list position is shifted down by one to give an items index, e.g. position 3 becomes
        // index 2, which MyCBGDeleteCallback uses for removal.
        this.longClickListener.fragment.pending = this.position - 1;
    }
}
