package com.soldanix.action;

import rx.Subscriber;

/** Tells the caller of AudioPlayer.playUrl when the clip has played to its end. */
class PlaybackSubscriber extends Subscriber<Object> {
	final AudioPlayer.PlaybackCompleteListener listener;

	PlaybackSubscriber(AudioPlayer.PlaybackCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCompleted() {
		if (listener != null) {
			listener.onComplete();
		}
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}

	@Override
	public void onNext(Object o) {
	}
}
