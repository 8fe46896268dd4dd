/*
 * On long press, marks the button as long-pressed and starts recording; returning false leaves the
 * event unconsumed, so the normal click can still fire.
 */
package com.soldanix.live.livebg;

import android.view.View;

class LongPressListener implements View.OnLongClickListener {
	final VoiceRecordButton owner;

	LongPressListener(VoiceRecordButton owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View paramView) {
		owner.longPressed = true;
		owner.recorder.start();
		return false;
	}
}
