/*
 * Applies VodPlayerController's player events to its views and flags on this handler's thread. The
 * controller posts each callback as a Message whose what value matches the PlayerMessage and
 * VodObjectMessage constants, with the payload in obj or, for init, in a DURATION bundle entry.
 * Codes 4, 5 and 7 have no case and fall to default. The flags read and written here (seeking,
 * nearEnd, playState, paused, destroyed, position) live on the controller and are shared with its
 * public methods.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gensee.utils.GenseeLog;
import com.soldanix.simulatetrade.R;

class PlayerHandler extends Handler {
    final VodPlayerController controller;

    PlayerHandler(VodPlayerController controller) {
        this.controller = controller;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                // position updates are ignored while the user drags the seek bar
                if (this.controller.seeking)
                    return;
                // falls through
            case 6: {
                // Clearing the flag here is what ends a drag begun in onStartTrackingTouch, once
                // the seek result arrives as code 6.
                controller.seeking = false;
                int progress = (Integer) message.obj;
                controller.progressBar.setProgress(progress);
                // Values are in milliseconds and are truncated to whole seconds; for example,
                // 75500 becomes 75 and is shown as 00:01:15.
                int seconds = progress / 1000;
                String nowText = controller.formatTime(seconds);
                controller.nowTimeText.setText(nowText);
                return;
            }
            // On init, the seek bar's range becomes the duration in milliseconds and the total
            // label shows the duration in whole seconds. The stored position is then sought to,
            // and a pause or release requested before init is applied now.
            case 1:
                if (controller.player != null) {
                    Bundle data = message.getData();
                    int duration = data.getInt("DURATION");
                    controller.progressBar.setMax(duration);
                    int seconds = duration / 1000;
                    GenseeLog.i(controller.tag, "MSG_ON_INIT duration = " + seconds);
                    String totalText = controller.formatTime(seconds);
                    controller.totalTimeText.setText(totalText);
                    if (controller.player != null) {
                        controller.player.seekTo(controller.position);
                    }
                    if ((controller.player != null) && (controller.paused)) {
                        controller.player.pause();
                        if (controller.playButton != null) {
                            controller.playButton.setImageResource(R.drawable.ic_pause);
                        }
                    }
                    // When the controller was marked destroyed before init arrived, the player is
                    // released and the log service stopped at this point.
                    if ((controller.player != null) && (controller.destroyed)) {
                        controller.releasePlayer();
                        controller.stopLogService();
                    }
                    // After a near-end restart, the new playback is held paused; otherwise the
                    // button shows ic_pause.
                    if (controller.nearEnd && controller.player != null) {
                        controller.player.pause();
                    } else {
                        controller.playButton.setImageResource(R.drawable.ic_pause);
                    }
                }
                return;
            case 100:
                // Sent once a vod id is resolved. Because of the null check, this starts playback
                // only when a player exists and the controller is not destroyed.
                if ((controller.player != null) && ((this.controller.player == null) || (!this.controller.destroyed))) {
                    controller.startPlayback();
                    return;
                }
                return;
            case 2:
                // playback stopped close to the end: start over
                if (this.controller.progressBar != null &&
                        this.controller.progressBar.getMax() != 0 &&
                        this.controller.progressBar.getMax() - this.controller.progressBar.getProgress() < 2000) {
                    // Example: with a max of 600000 and progress of 598500, 1500 ms remain, so
                    // nearEnd is set and playback starts again. A max of 0 means no duration is
                    // known yet, and that case is skipped.
                    this.controller.nearEnd = true;
                    this.controller.startPlayback();
                }
                return;
            case 9:
                // Pause: playState becomes 1 and the button shows ic_play. This also ends a
                // near-end hold, so later caching changes show or hide the controls again.
                this.controller.playState = 1;
                this.controller.playButton.setImageResource(R.drawable.ic_play);
                if (this.controller.nearEnd)
                    this.controller.nearEnd = false;
                return;
            case 10:
                // Resume: playState becomes 0 and the button shows ic_pause.
                this.controller.playState = 0;
                this.controller.playButton.setImageResource(R.drawable.ic_pause);
                return;
            case 11: {
                // Caching shows the controller's dialog layout while true and hides it when false,
                // except during a near-end restart.
                boolean caching = (Boolean) message.obj;
                if (!this.controller.nearEnd)
                    this.controller.setControlsVisible(caching);
                return;
            }
            case 8:
                // Only error codes 5, 3 and 1 show a short toast; any other code is dropped
                // without a message.
                switch (((Integer) message.obj).intValue()) {
                    default:
                        return;
                    case 5:
                        com.soldanix.simulatetrade.utils.ToastUtil.showShortToast(this.controller.activity, "进度变化失败");
                        return;
                    case 3:
                        com.soldanix.simulatetrade.utils.ToastUtil.showShortToast(this.controller.activity, "恢复失败");
                        return;
                    case 1:
                        com.soldanix.simulatetrade.utils.ToastUtil.showShortToast(this.controller.activity, "播放失败");
                        return;
                }
            default:
                return;
        }
    }
}
