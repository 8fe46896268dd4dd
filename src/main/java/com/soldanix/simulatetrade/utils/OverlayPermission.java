package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (the live room's floating window), and asking for it.
 */
public class OverlayPermission {

	/** Shows the caller's prompt; the answer comes back to the dialog. */
	public interface FloatPromptListener {
		void showPrompt(Context context, FloatPromptDialog dialog);
	}

	/** The prompt's answer: open=true goes to the system's overlay setting. */
	public interface FloatPromptDialog {
		void onResult(boolean open);
	}

	public static boolean isGranted(Context context) {
		return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
	}

	public static void request(final Activity activity, FloatPromptListener listener) {
		listener.showPrompt(activity, new FloatPromptDialog() {
			@Override
			public void onResult(boolean open) {
				if (open && Build.VERSION.SDK_INT >= 23) {
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
							Uri.parse("package:" + activity.getPackageName()));
					activity.startActivity(intent);
				}
			}
		});
	}
}
