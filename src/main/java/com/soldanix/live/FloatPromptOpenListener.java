/*
 * Confirm action of the floating-window prompt, which only reports true to the prompt dialog.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.OverlayPermission;

class FloatPromptOpenListener implements View.OnClickListener {
    final LiveRoomFloatPromptListener promptListener;
    final OverlayPermission.FloatPromptDialog dialog;

    FloatPromptOpenListener(LiveRoomFloatPromptListener liveRoomFloatPromptListener, OverlayPermission.FloatPromptDialog floatPromptDialog) {
        this.promptListener = liveRoomFloatPromptListener;
        this.dialog = floatPromptDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onResult(true);
    }
}
