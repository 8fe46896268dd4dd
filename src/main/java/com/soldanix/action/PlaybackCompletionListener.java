/*
 * Completes the Rx subscriber when the shared player reaches the end of the track, which ends the
 * stream started by AudioPlayer.playUrl; it only signals completion and emits no value.
 */
package com.soldanix.action;

import android.media.MediaPlayer;

import rx.Subscriber;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerSubscriber owner;
    final Subscriber subscriber;

    PlaybackCompletionListener(AudioPlayerSubscriber audioPlayerSubscriber, Subscriber subscriber2) {
        this.owner = audioPlayerSubscriber;
        this.subscriber = subscriber2;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.subscriber.onCompleted();
    }
}
