/*
 * Loops while the button is recording: every 100 ms it adds 0.1 to progress, which counts in
 * seconds, and sends message 273 to the button's handler.
 */
package com.soldanix.live.livebg;

class ProgressRunnable implements Runnable {
	final VoiceRecordButton owner;

	ProgressRunnable(VoiceRecordButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (owner.recording) {
			try {
				Thread.sleep(100L);
				owner.progress += 0.1F;
				owner.handler.sendEmptyMessage(273);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
