/*
 * Gives OverlayPermission the live room's own prompt, which asks the user to turn on the
 * floating-window permission.
 */
package com.soldanix.live;

import android.content.Context;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.simulatetrade.utils.OverlayPermission;

class LiveRoomFloatPromptListener implements OverlayPermission.FloatPromptListener {
    final LiveRoomTabActivity activity;

    LiveRoomFloatPromptListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void showPrompt(Context context, OverlayPermission.FloatPromptDialog floatPromptDialog) {
        // Both buttons receive the same FloatPromptDialog, so either one reports its choice
        // through onResult. The cancel action reaches the live room activity through this
        // listener's activity field.
        new AlertDialogBuilder(context).build().setTitle("温馨提示").setMessage("一键返回直播小窗功能上线，打开悬浮窗权限即可体验。").setCancelable(true).setPositiveButton("开启", new FloatPromptOpenListener(this, floatPromptDialog)).setNegativeButton("取消", new FloatPromptCancelListener(this, floatPromptDialog)).show();
    }
}
