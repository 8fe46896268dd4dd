/*
 * Handles the choice made in the copy dialog. Item 0 copies the long-pressed TextView's text to
 * the clipboard and toasts a confirmation; any other item does nothing more.
 */
package com.soldanix.blog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CopyTextDialogListener implements DialogInterface.OnClickListener {
    final TextCopyLongClickListener longClickListener;

    CopyTextDialogListener(TextCopyLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item order comes from TextCopyLongClickListener, where 0 is copy and 1 is cancel.
        if (which == 0) {
            ((ClipboardManager) longClickListener.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setText(longClickListener.textView.getText().toString());
            ToastUtil.showShortToast(longClickListener.activity, "复制成功");
        }
    }
}
