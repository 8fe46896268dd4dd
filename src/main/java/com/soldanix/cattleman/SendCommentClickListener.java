/*
 * Sends the comment typed on the details screen. It stops if the login prompt is shown, and it
 * rejects input that is blank once "~" and "|" are removed. Otherwise it passes the cleaned text
 * to sendComment and hides the soft keyboard.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SendCommentClickListener implements View.OnClickListener {

    final CattleManDetailsActivity activity;

    SendCommentClickListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtils.showLoginPrompt(activity.mContext))
            return;
        // Trimming runs before the characters are stripped, so "a ~" is sent as "a " with its
        // trailing space.
        String str = activity.metCattleManDetailsInputBox.getText().toString().trim();
        if (TextUtils.isEmpty(str.replace("~", "").replace("|", "").trim())) {
            ToastUtil.showShortToast(activity.mContext, "不能发送空消息");
        } else {
            // "~" and "|" are stripped before sending. The empty check above ignores those characters
            // too, so input made only of them is never sent.
            str = str.replace("~", "").replace("|", "");
            activity.sendComment(str);
            // The keyboard is hidden through the input box's window token after the comment is
            // handed off.
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(activity.metCattleManDetailsInputBox.getWindowToken(), 0);

        }
    }
}
