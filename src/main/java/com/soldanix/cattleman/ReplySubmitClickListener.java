/*
 * Validates the reply text and submits it. Text that is empty or one character long after cleaning
 * shows a toast and returns focus to the box. Otherwise submitReply is called, then
 * showProgressDialog.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.Toast;

class ReplySubmitClickListener implements View.OnClickListener {

    final CattleManDetailsReplyActivity activity;

    ReplySubmitClickListener(CattleManDetailsReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "|" and "~" are stripped before the length check, so the text sent keeps at least two
        // characters.
        String text = activity.etHuifu.getText().toString().replace("|", "").replace("~", "").trim();
        if (text.length() == 0) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            activity.etHuifu.requestFocus();
            return;
        } else if (text.length() < 2) {
            Toast.makeText(activity, "内容太短", Toast.LENGTH_SHORT).show();
            activity.etHuifu.requestFocus();
            return;
        }
        // The dialog is shown after the request is started, and ReplyResultCallback dismisses it
        // on failure or error.
        activity.submitReply(text);
        activity.showProgressDialog();
    }
}
