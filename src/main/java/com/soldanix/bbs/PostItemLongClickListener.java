/*
 * Answers a long press on a list row with a two-item dialog, "复制" (copy) and "取消" (cancel).
 * PostCopyDialogListener handles the choice using the pressed position.
 */
package com.soldanix.bbs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class PostItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PostContentActivity activity;

    PostItemLongClickListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {

        // Tags the pressed view "long". Returning true marks the press as consumed, so no item
        // click follows it.
        view.setTag("long");
        new AlertDialog.Builder(activity.mContext)
                .setItems(new String[] { "复制", "取消" }, new PostCopyDialogListener(this, position)).show();
        return true;
    }
}
