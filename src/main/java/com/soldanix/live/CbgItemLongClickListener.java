/*
 * Responds to a long press on a list row by tagging the row view and offering a copy-or-cancel
 * dialog, whose choice CbgCopyDialogListener handles with the pressed position.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class CbgItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WatchCBGActivity activity;
    CbgItemLongClickListener(WatchCBGActivity activity){this.activity=activity;}
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        view.setTag("long");
        new AlertDialog.Builder(activity.mContext).setItems(
                new String[]{"复制", "取消"},
                new CbgCopyDialogListener(this, position)
        ).show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
