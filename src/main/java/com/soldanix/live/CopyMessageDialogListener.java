/*
 * Handles the choice made in the long-press dialog of a private message. Item 0 copies that
 * message's text to the clipboard and shows a short toast, and any other item does nothing. The
 * message is found by the list position captured when the dialog was built.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CopyMessageDialogListener implements DialogInterface.OnClickListener {
    final PrivateMsgItemLongClickListener parent;
    final int position;

    CopyMessageDialogListener(PrivateMsgItemLongClickListener listener, int position) {
        parent = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                try {
                    @SuppressWarnings("deprecation")
                    ClipboardManager clipboard = (ClipboardManager) parent.fragment.hostActivity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // Field 2 of the stored message array is the raw text, and the fragment's
                    // chatImageLoader converts it to a CharSequence before it is copied.
                    CharSequence str = parent.fragment.chatImageLoader
                            .convert(parent.fragment.messages.get(position)[2]);
                    clipboard.setText(str);
                    ToastUtil.showShortToast(parent.fragment.hostActivity, "复制成功");

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            default:
                break;
        }
    }
}
