/*
 * Copies one chat line's text to the clipboard when the first entry of the long-press dialog built
 * by CbgItemLongClickListener is chosen. It reads the line from the WatchCBGActivity lines list,
 * using the list position captured at long-press time.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.text.Html;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CbgCopyDialogListener implements DialogInterface.OnClickListener {
    final CbgItemLongClickListener listener;
    final int position;
    CbgCopyDialogListener(CbgItemLongClickListener listener, int position){this.listener=listener;this.position=position;}
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is 0 only for the first entry of the item array; any other choice, the cancel
        // entry included, just closes the dialog.
        if (which == 0) {
            try {
                ClipboardManager copy = (ClipboardManager) listener.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Position minus two gives the lines index. The text after the first backtick is
                // stripped of HTML and copied.
                String str = listener.activity.lines.get(position - 2);
                String[] msgs = str.split("`");
                copy.setText(Html.fromHtml(msgs[1]).toString());
                ToastUtil.showShortToast(listener.activity.mContext, "复制成功");
            } catch (Exception e) {
                // Any exception, such as a line with no backtick leaving msgs[1] out of range, is
                // caught and printed, so no toast appears.
                e.printStackTrace();
            }
        }
    }
}
