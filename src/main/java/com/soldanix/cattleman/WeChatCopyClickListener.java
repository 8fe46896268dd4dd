/*
 * Copies the given WeChat number to the clipboard, then launches the WeChat app's launcher
 * activity in a new task.
 */
package com.soldanix.cattleman;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

class WeChatCopyClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;
    final String content;

    WeChatCopyClickListener(CattleManOpinionFragment cattleManOpinionFragment, String wxNumber) {
        fragment = cattleManOpinionFragment;
        content = wxNumber;
    }

    @Override
    public void onClick(View view) {
        try {
            ClipboardManager clipboard = (ClipboardManager) fragment.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, content);
            // If the clipboard service is null, the copy is skipped, but the launch is still
            // attempted.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Sets an explicit component, so startActivity throws ActivityNotFoundException when
            // WeChat is not installed.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK opens WeChat in its own task rather than on top of this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(fragment.hostActivity, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
