/*
 * Long-press handler that shows a copy/cancel list for its TextView; CopyTextDialogListener
 * carries out the copy.
 */
package com.soldanix.blog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class TextCopyLongClickListener implements View.OnLongClickListener {
    final BlogActivity activity;
    final TextView textView;

    TextCopyLongClickListener(BlogActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[]{"复制", "取消"}, new CopyTextDialogListener(this));
        builder.show();
        // Returning false leaves the long press unconsumed, so other handlers and default
        // behaviour still run.
        return false;
    }
}
