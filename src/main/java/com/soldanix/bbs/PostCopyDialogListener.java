/*
 * Copies a post's text to the clipboard when the first item of the long-press dialog from
 * PostItemLongClickListener ("复制", copy) is chosen. The second item does nothing.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.model.ThreadFloor;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PostCopyDialogListener implements DialogInterface.OnClickListener {
    final PostItemLongClickListener parent;
    final int position;

    PostCopyDialogListener(PostItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (which == 0) {
                ClipboardManager cm = (ClipboardManager) parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Position 1 is the head post, and any later row maps to posts[position - 3], so
                // row 3 copies posts[0]. Content goes through RichTextRenderer.toPlainText first.
                // An exception is printed and no toast is shown.
                if (position == 1) {
                    cm.setText(new RichTextRenderer(parent.activity).toPlainText(parent.activity.headPost.content));
                } else {
                    cm.setText(new RichTextRenderer(parent.activity).toPlainText(((ThreadFloor) parent.activity.posts.get(position - 3)).content));
                }
                // The toast means "copied successfully".
                ToastUtil.showShortToast(parent.activity.mContext, "复制成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
