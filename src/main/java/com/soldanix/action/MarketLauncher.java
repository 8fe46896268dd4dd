package com.soldanix.action;

import android.content.Context;
import android.content.Intent;

/**
 * Constructing one starts the installed app of the given package; when that app is not installed
 * it throws ActivityNotFoundException, so the caller goes on to the market page or the download.
 */
public class MarketLauncher {

	public MarketLauncher(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			throw new android.content.ActivityNotFoundException(packageName);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
