/*
 * Resets the shared player to idle when it reports an error, without logging; returning false
 * marks the error as not handled. It is installed when the player is first created.
 */
package com.soldanix.action;

import android.media.MediaPlayer;

class ResetOnErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayerSubscriber owner;

    ResetOnErrorListener(AudioPlayerSubscriber audioPlayerSubscriber) {
        this.owner = audioPlayerSubscriber;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        AudioPlayer.player.reset();
        return false;
    }
}
