/*
 * Copies the activity's shareUrl to the clipboard, shows a short confirmation toast and closes the
 * share dialog.
 */
package com.soldanix.tzgd;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.soldanix.action.ShareDialog;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * 复制链接按钮点击监听器
 */
class DialogCopyLinkClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final ShareDialog shareDialog;

    DialogCopyLinkClickListener(TzgdContentActivity activity, ShareDialog shareDialog) {
        this.activity = activity;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // The cast targets android.text.ClipboardManager. The service object still matches it,
        // because android.content.ClipboardManager extends that class.
        ClipboardManager cm = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(activity.shareUrl);
        ToastUtil.showShortToast(activity, "复制成功");
        shareDialog.shareDialog.dismiss();
    }
}
