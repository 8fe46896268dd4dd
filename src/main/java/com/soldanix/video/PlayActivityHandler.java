/*
 * Message switch for PlayActivity that turns numbered player events into updates of the seek bar,
 * time labels, play/pause icon and the activity's flags. Cases 9 and 10 keep playState in step
 * with the player, and PlayActivityToggleListener reads that state on each tap. Cases 1, 2 and 100
 * start or restore playback. Several branches return early, and those messages then never reach
 * the base Handler.
 */
package com.soldanix.video;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gensee.utils.GenseeLog;
import com.soldanix.simulatetrade.R;

class PlayActivityHandler extends Handler {
    final PlayActivity activity;

    PlayActivityHandler(PlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                if (activity.player == null) {
                    return;
                }
                // This value becomes the seek bar maximum. After division by 1000 it is shown as
                // whole seconds, so 95500 becomes 95 before it goes to formatTime.
                int duration = message.getData().getInt("DURATION");
                activity.seekBar.setMax(duration);
                duration /= 1000;
                GenseeLog.i(activity.tag, "MSG_ON_INIT duration = " + duration);
                activity.allTimeView.setText(activity.formatTime(duration));
                if (activity.player != null) {
                    // Resumes from lastPosition first. It then reapplies a pending pause, and
                    // tears everything down if the activity was destroyed while the player was
                    // initialising.
                    activity.player.seekTo(activity.lastPosition);
                }

                if (activity.player != null && activity.isPaused) {
                    activity.player.pause();
                    if (activity.playPauseView != null) {
                        activity.playPauseView.setImageResource(R.drawable.ic_pause);
                    }
                }

                if (activity.player != null && activity.isDestroyed) {
                    activity.stopLogService();
                    activity.releaseResources();
                }

                if (activity.isLoading && activity.player != null) {
                    activity.player.pause();
                }
                else {
                    activity.playPauseView.setImageResource(R.drawable.ic_pause);
                }
                break;
            }
            case 2: {
                if (activity.seekBar != null && activity.seekBar.getMax() != 0) {
                    // Within 2000 units of the end it marks loading and restarts playback. For
                    // example, a max of 60000 with progress 58500 leaves 1500, so playback
                    // restarts.
                    if (activity.seekBar.getMax() - activity.seekBar.getProgress() < 2000) {
                        activity.isLoading = true;
                        activity.startPlayback();
                    }
                }
                break;
            }
            case 3: {
                // While isSeeking is set, code 3 updates are dropped. Code 6 takes the same path
                // without this check and always clears isSeeking.
                if (activity.isSeeking) {
                    return;
                }
                // falls through to the progress update
            }
            case 6: {
                activity.isSeeking = false;
                int position = (Integer) message.obj;
                activity.seekBar.setProgress(position);
                int seconds = position / 1000;
                activity.nowTimeView.setText(activity.formatTime(seconds));
                break;
            }
            case 8: {
                // Picks a fixed text for each error sub-code held in obj; any other sub-code shows
                // nothing.
                switch ((Integer) message.obj) {
                    case 1: {
                        Toast.makeText(activity.getApplicationContext(), "播放失败", 1).show();
                        break;
                    }
                    case 3: {
                        Toast.makeText(activity.getApplicationContext(), "恢复失败", 1).show();
                        break;
                    }
                    case 5: {
                        Toast.makeText(activity.getApplicationContext(), "进度变化失败", 1).show();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 9: {
                activity.playState = 1;
                activity.playPauseView.setImageResource(R.drawable.ic_play);
                if (activity.isLoading) {
                    activity.isLoading = false;
                }
                break;
            }
            case 10: {
                activity.playState = 0;
                activity.playPauseView.setImageResource(R.drawable.ic_pause);
                break;
            }
            case 11: {
                // Forwarded only when isLoading is false; case 9 is the branch that clears
                // isLoading.
                boolean value = (Boolean) message.obj;
                if (!activity.isLoading) {
                    activity.onCachingChanged(value);
                }
                break;
            }
            case 100: {
                // Reduces to player != null && !isDestroyed. Otherwise it returns without calling
                // the base handler.
                if (activity.player != null && (activity.player == null || !activity.isDestroyed)) {
                    activity.startPlayback();
                    break;
                }
                return;
            }
            default:
                break;
        }

        super.handleMessage(message);
    }
}
