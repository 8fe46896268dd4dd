/*
 * Handles the copy or cancel menu shown by PrivateMsgLongClickListener for one message position.
 * Only item 0 acts: it converts field 2 of that message row with the fragment's emoji helper, puts
 * the text on the clipboard and toasts.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CopyMenuClickListener implements DialogInterface.OnClickListener {
  final PrivateMsgLongClickListener listener;
  final int position;

  CopyMenuClickListener(PrivateMsgLongClickListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int selection) {
    if (selection == 0) {
      // A failure here, such as a null context after the fragment detaches or a position no longer
      // in the list, is only printed, and the menu just closes.
      try {
        ClipboardManager clipboard =
            (ClipboardManager) listener.fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(listener.fragment.emojiHelper.toText(listener.fragment.messages.get(position)[2]));
        ToastUtil.showShortToast(listener.fragment.getContext(), "复制成功");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
