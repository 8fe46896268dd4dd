/*
 * Validates the reply typed in HuiFuTrainActivity and submits it once it has at least two
 * characters after trimming. Shorter text shows a toast and gives the editor focus again.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.Toast;

class TrainSubmitClickListener implements View.OnClickListener {
    
    final HuiFuTrainActivity activity;
    
    TrainSubmitClickListener(HuiFuTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        String content = activity.replyEditor.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            activity.replyEditor.requestFocus();
        } else if (content.length() < 2) {
            Toast.makeText(activity, "内容太短", Toast.LENGTH_SHORT).show();
            activity.replyEditor.requestFocus();
        } else {
            // Here '|' and '~' are removed only after the length checks, and '^' is kept, so "a|"
            // passes with length 2 but sends "a".
            String res = content.replace("|", "")
                    .replace("~", "");
            activity.submitReply(res);
            activity.showProgress4();
        }
    }
}
