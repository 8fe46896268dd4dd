/*
 * When a message row is long-pressed, shows a two-item dialog (copy, cancel) and hands the row
 * position to the copy listener.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class PrivateMsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SendPrivateMsgFragment fragment;

    PrivateMsgItemLongClickListener(SendPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        view.setTag("long");
        new AlertDialog.Builder(fragment.hostActivity)
                .setItems(new String[]{"复制", "取消"},
                        new CopyMessageDialogListener(this, position))
                .show();
        // Returning true consumes the long press, so the list does not also report it as a normal
        // item click.
        return true;
    }
}
