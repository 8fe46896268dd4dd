/*
 * Item handler for the copy dialog opened by LiveOpinionLongClickListener. Index 0, the first
 * item, renders the opinion content to plain text with RichTextRenderer, copies it to the
 * clipboard and shows a toast. Any other index, the cancel item, does nothing.
 */
package com.soldanix.live;

import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LiveOpinionCopyDialogListener implements DialogInterface.OnClickListener {
    final LiveOpinionLongClickListener listener;

    LiveOpinionCopyDialogListener(LiveOpinionLongClickListener liveOpinionLongClickListener) {
        this.listener = liveOpinionLongClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int index) {
        if (index == 0) {
            ((ClipboardManager) this.listener.adapter.context.getSystemService("clipboard")).setText(new RichTextRenderer(this.listener.adapter.context).toPlainText(this.listener.item.opinionContent));
            ToastUtil.showShortToast(this.listener.adapter.context, "复制成功");
        }
    }
}
