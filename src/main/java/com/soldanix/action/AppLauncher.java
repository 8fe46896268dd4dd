package com.soldanix.action;

import android.content.Context;

/** The name a screen uses for {@link MarketLauncher}. */
public class AppLauncher extends MarketLauncher {

	public AppLauncher(Context context, String packageName) {
		super(context, packageName);
	}
}
