package com.soldanix.live;

import android.view.View;
import android.widget.Toast;

/**
 * Validates the trimmed reply before submitting it.
 */
class SubmitClickListener implements View.OnClickListener {
    
    final HuiFuHDActivity activity;
    
    SubmitClickListener(HuiFuHDActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        String content = activity.replyEdit.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            activity.replyEdit.requestFocus();
        } else if (content.length() < 2) {
            Toast.makeText(activity, "内容太短", Toast.LENGTH_SHORT).show();
            activity.replyEdit.requestFocus();
        } else {
            // '|', '^' and '~' are removed, e.g. "a|b~c" becomes "abc"; they form the "<|>", "<^>"
            // and "<~>" response separators.
            String res = content.replace("|", "")
                    .replace("^", "")
                    .replace("~", "");
            activity.submitReply(res);
            activity.showProgress3();
        }
    }
}
