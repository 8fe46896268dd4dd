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
        String text = activity.etHuifu.getText().toString().trim();
        // Trimmed text needs at least two characters. Empty input and one-character input get
        // different messages.
        if (text.length() == 0) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            activity.etHuifu.requestFocus();
            return;
        } else if (text.length() < 2) {
            Toast.makeText(activity, "内容太短", Toast.LENGTH_SHORT).show();
            activity.etHuifu.requestFocus();
            return;
        }
        // "|" and "~" are stripped after the length check, so the text sent can end up shorter
        // than two characters.
        text = text.replace("|", "");
        text = text.replace("~", "");
        activity.submitReply(text);
        activity.showProgressDialog();
    }
}
