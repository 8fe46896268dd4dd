/*
 * Cancel action of the floating-window prompt: it records the refusal, reports it to the prompt
 * dialog and closes the live room activity.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.OverlayPermission;

class FloatPromptCancelListener implements View.OnClickListener {
    final LiveRoomFloatPromptListener promptListener;
    final OverlayPermission.FloatPromptDialog dialog;

    FloatPromptCancelListener(LiveRoomFloatPromptListener liveRoomFloatPromptListener, OverlayPermission.FloatPromptDialog floatPromptDialog) {
        this.promptListener = liveRoomFloatPromptListener;
        this.dialog = floatPromptDialog;
    }

    @Override
    public void onClick(View view) {
        // The cached flag and the dialog result both carry false, so a cancel is stored and
        // reported in the same click.
        PrefUtils.putCacheData("isOpenFloat", Boolean.valueOf(false));
        this.dialog.onResult(false);
        // When the room was opened with fromNotify set, HomeActivity is started before finish so a
        // home screen remains once this activity closes.
        if (this.promptListener.activity.fromNotify) {
            this.promptListener.activity.startActivity(new Intent(this.promptListener.activity.mContext, HomeActivity.class));
        }
        this.promptListener.activity.finish();
    }
}
