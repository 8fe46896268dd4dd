/*
 * Validates the reply typed in HuiFuHDActivity and submits it. After cleaning and trimming, the
 * text must have at least two characters, or a toast appears and the editor takes focus again.
 * Valid text is passed to submitReply, and showProgress3 is called.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    
    final HuiFuHDActivity activity;
    
    SubmitClickListener(HuiFuHDActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // '|', '^' and '~' are removed before the length checks, e.g. "a|b~c" becomes "abc"; they
        // form the "<|>", "<^>" and "<~>" response separators.
        String content = activity.replyEdit.getText().toString().replace("|", "")
                .replace("^", "")
                .replace("~", "").trim();
        if (content.length() == 0) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            activity.replyEdit.requestFocus();
        } else if (content.length() < 2) {
            Toast.makeText(activity, "内容太短", Toast.LENGTH_SHORT).show();
            activity.replyEdit.requestFocus();
        } else {
            activity.submitReply(content);
            activity.showProgress3();
        }
    }
}
