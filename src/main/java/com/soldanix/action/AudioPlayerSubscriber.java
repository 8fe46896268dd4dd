/*
 * Runs one playback request when the observable from AudioPlayer.playUrl is subscribed. It creates
 * or resets the shared player, points it at the URL, prepares it synchronously and starts it.
 * Completion reaches the subscriber through PlaybackCompletionListener, and any exception during
 * setup goes to subscriber.onError.
 */
package com.soldanix.action;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

final class AudioPlayerSubscriber implements Observable.OnSubscribe {
    final String url;

    AudioPlayerSubscriber(String url) {
        this.url = url;
    }

    @Override
    public void call(Object x) {
        // The raw OnSubscribe type hands in an Object, which is cast here to the subscriber.
        Subscriber<? super Integer> subscriber = (Subscriber<? super Integer>) x;
        play(subscriber);
    }

    public void play(Subscriber<? super Integer> subscriber) {
        try {
            // An unsubscribed caller gets nothing started.
            if (!subscriber.isUnsubscribed()) {
                if (AudioPlayer.player == null) {
                    AudioPlayer.player = new MediaPlayer();
                    AudioPlayer.player.setOnErrorListener(new ResetOnErrorListener(this));
                } else {
                    // A reused player must be reset to idle before a new data source can be set.
                    AudioPlayer.player.reset();
                }
                try {
                    AudioPlayer.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    AudioPlayer.player.setOnCompletionListener(new PlaybackCompletionListener(this, subscriber));
                    AudioPlayer.player.setDataSource(this.url);
                    // Replaces the error listener installed at creation, so from here on errors
                    // are logged before the player is reset.
                    AudioPlayer.player.setOnErrorListener(new LoggingErrorListener(this));
                    // prepare() blocks until the source is ready, which is why this runs on the
                    // thread chosen in playUrl.
                    AudioPlayer.player.prepare();
                    AudioPlayer.player.start();
                } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
