/*
 * Closes the comment popup, copies the comment text in item[4] to the clipboard and shows a short
 * confirmation toast.
 */
package com.soldanix.tzgd;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * 复制按钮点击监听器
 */
class PopupCopyClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final PopupWindow pw;
    final String[] item;

    PopupCopyClickListener(TzgdContentActivity activity, PopupWindow pw, String[] item) {
        this.activity = activity;
        this.pw = pw;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before copying, so it is already closed even if a later step
        // throws.
        pw.dismiss();
        ClipboardManager cm = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(item[4]);
        ToastUtil.showShortToast(activity, "复制成功");
    }
}
