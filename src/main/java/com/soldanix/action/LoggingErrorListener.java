/*
 * Handles playback errors by logging the two error codes and resetting the shared player to idle.
 * Returning false reports the error as not handled.
 */
package com.soldanix.action;

import android.media.MediaPlayer;
import android.util.Log;

class LoggingErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayerSubscriber owner;

    LoggingErrorListener(AudioPlayerSubscriber audioPlayerSubscriber) {
        this.owner = audioPlayerSubscriber;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Log.e("onError------", i + "    " + i2);
        AudioPlayer.player.reset();
        return false;
    }
}
