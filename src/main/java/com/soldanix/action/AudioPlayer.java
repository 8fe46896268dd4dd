/*
 * Wraps one static MediaPlayer shared across the app. playUrl starts playback on a new thread
 * through an observable, and pause, resume, isPlaying and release all act on that same instance.
 * AudioPlayerSubscriber creates the player lazily, and release() sets it back to null so the next
 * play builds a new one.
 */
package com.soldanix.action;

import android.media.MediaPlayer;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AudioPlayer {
  static MediaPlayer player;

    public static void playUrl(String url, final PlaybackCompleteListener listener){

        Observable.create(new AudioPlayerSubscriber(url)).subscribeOn(Schedulers.newThread()).subscribe(new PlaybackSubscriber(listener));
  }

/**
 * Lets resume() act only after pause() actually paused something that was playing.
 */
private static boolean paused;

public static void pause(){
    if(player!=null && player.isPlaying()){
        player.pause();
        paused = true;
    }
}
    public static boolean isPlaying(){
        boolean play = false;
        try {
            // Any exception, including when no player exists yet, leaves the result false.
            play = player.isPlaying();
        }catch (Exception e){}
            return play;
    }

public static void resume(){
    if(player!=null && paused){
        player.start();
        paused = false;
    }
}

public static void release(){
    if(player!=null){
        player.release();
        player = null;
    }
}
public interface PlaybackCompleteListener {
      public void onComplete();
  }
}
