/*
 * Send button of the online live fragment. It checks the login prompt and that liveState is not 0,
 * then strips the separator characters from the input. Text of two or more characters is sent,
 * after which the box is cleared and the keyboard hidden.
 */
package com.soldanix.live;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LiveOnlineSendClickListener implements View.OnClickListener {
    final LiveOnlineFragment fragment;

    LiveOnlineSendClickListener(LiveOnlineFragment liveOnlineFragment) {
        this.fragment = liveOnlineFragment;
    }

    public void onClick(View arg0) {
        if (!DialogUtils.showLoginPrompt(this.fragment.getContext())) {
            // A liveState of 0 only shows a toast; the input box keeps its text.
            if (this.fragment.liveInfo.liveState == 0) {
                ToastUtil.showShortToast(this.fragment.getContext(), "亲，播主未开直播，无法互动哦！");
                return;
            }
            // These characters appear in the "<^>" and "<|>" separators that replies are split on,
            // so they are stripped before the length check.
            String string = this.fragment.inputBox.getText().toString().replace("~", "").replace("^", "").replace("|", "");
            // The length is checked after stripping. Length 0 shows the empty-message toast, and
            // length 1 reaches the too-short toast at the end. For example, a~b strips to ab,
            // length 2, and is sent, while ^^ strips to nothing.
            if (string.length() <= 0 || string.length() >= 2) {
                if (string.length() >= 2) {
                    this.fragment.sendMessage(string);
                    this.fragment.inputBox.setText("");
                    ((InputMethodManager) this.fragment.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.inputBox.getWindowToken(), 0);
                    return;
                }
                Toast.makeText(this.fragment.getContext(), "不能发送空消息", 0).show();
                return;
            }
            Toast.makeText(this.fragment.getContext(), "内容太短", 0).show();
        }
    }
}
