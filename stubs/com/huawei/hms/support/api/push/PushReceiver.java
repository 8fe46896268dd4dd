// Stand-in for the Huawei HMS push receiver base (com.huawei.hms.support.api.push.PushReceiver): the SDK
// delivers nothing here, so onReceive does nothing; subclasses override the callbacks.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
	public enum Event {
		NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public void onToken(Context context, String token) {
	}

	public void onToken(Context context, String token, Bundle extras) {
	}

	public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
		return false;
	}

	public void onPushMsg(Context context, byte[] msg, String token) {
	}

	public void onPushState(Context context, boolean pushState) {
	}

	public void onEvent(Context context, Event event, Bundle extras) {
	}
}
