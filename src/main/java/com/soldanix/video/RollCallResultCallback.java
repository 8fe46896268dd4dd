/*
 * Turns the player's roll-call result into one of three messages in the live view: success with
 * sign-in, success without it, or failure. Only the success flag and the stored choice pick the
 * text.
 */
package com.soldanix.video;

import com.gensee.taskret.OnTaskRet;

class RollCallResultCallback implements OnTaskRet {
    final boolean signedIn;
    final RollCallCountdown owner;

    RollCallResultCallback(RollCallCountdown owner, boolean signedIn) {
        this.owner = owner;
        this.signedIn = signedIn;
    }

    public void onTaskRet(boolean success, int code, String message) {
        this.owner.host.showMessageDialog((success) && (this.signedIn) ? "本次签到成功" : (success) && (!this.signedIn) ? "您本次未签到" : "操作失败");
    }
}
