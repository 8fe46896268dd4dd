// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/** Stand-in for MobclickAgent.UMAnalyticsConfig: the app key and channel of the app. */
	public static class UMAnalyticsConfig {
		public final String appKey;
		public final String channelId;

		public UMAnalyticsConfig(Context context, String appKey, String channelId) {
			this.appKey = appKey;
			this.channelId = channelId;
		}
	}

	public static void startWithConfigure(UMAnalyticsConfig config) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
