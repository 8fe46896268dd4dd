/*
 * Copy action of a message's popup. It closes the popup, puts the message content, formatted by
 * the fragment's contentFormatter, on the clipboard, and shows a short toast.
 */
package com.soldanix.live;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class LiveOnlineCopyClickListener implements View.OnClickListener {
    final LiveOnlineFragment fragment;
    final LiveOnlineFragment.LiveMessage item;

    LiveOnlineCopyClickListener(LiveOnlineFragment liveOnlineFragment, LiveOnlineFragment.LiveMessage liveMessage) {
        this.fragment = liveOnlineFragment;
        this.item = liveMessage;
    }

    public void onClick(View v) {
        this.fragment.popupWindow.dismiss();
        ((ClipboardManager) this.fragment.getContext().getSystemService("clipboard")).setText(this.fragment.contentFormatter.format(this.item.content));
        Toast.makeText(this.fragment.getContext(), "复制成功", 0).show();
    }
}
