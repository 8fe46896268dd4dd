/*
 * Click listener that copies its text to the clipboard, then launches the chat app named in the
 * ComponentName at its launcher screen so the text can be pasted there. If that app cannot be
 * started, a short toast is shown instead.
 */
package com.soldanix.cattleman;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

class WeChatShareClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  final String text;

  WeChatShareClickListener(CattleManDetailsActivity target, String text) {
    activity = target;
    this.text = text;
  }

  @Override public void onClick(View view) {
    try {
      // copy the text, then bring up WeChat so it can be pasted there
      ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, text));
      Intent intent = new Intent("android.intent.action.MAIN");
      ComponentName name = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
      intent.addCategory("android.intent.category.LAUNCHER");
      // NEW_TASK starts the other app in its own task rather than on top of this activity's task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(name);
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Reached when startActivity finds no activity for the component; other exception types are
      // not caught here.
      ToastUtil.showShortToast(activity,
          "\u68c0\u67e5\u5230\u60a8\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u8be5\u529f\u80fd");
    }
  }
}
