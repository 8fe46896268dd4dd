/*
 * Shows the result of a roll-call answer as a toast on the runnable's activity. A failed task
 * always gives the failure text. On success the flag picks the text: true gives the sign-in
 * succeeded message, false the not-signed-in one.
 */
package com.soldanix.video;

import com.gensee.taskret.OnTaskRet;

class PlayerRollCallResultCallback implements OnTaskRet {
    final RollCallCountdownRunnable runnable;
    final boolean isMissed;

    PlayerRollCallResultCallback(RollCallCountdownRunnable runnable, boolean isMissed) {
        super();
        this.runnable = runnable;
        this.isMissed = isMissed;
    }

    @Override
    public void onTaskRet(boolean success, int retCode, String content) {
        String text;
        PlayerActivity activity = this.runnable.activity;
        if(success) {
            if(this.isMissed) {
                text = "本次签到成功";
            }
            else {
                text = "您本次未签到";
            }
        }
        else {
            text = "操作失败";
        }

        activity.showMessage(text);
    }
}
