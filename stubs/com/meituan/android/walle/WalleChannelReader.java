// Stand-in for Walle's APK channel reader (com.meituan.android.walle.WalleChannelReader), not
// served by Maven Central: the build carries no channel mark, so getChannel(context) gives null and
// getChannel(context, default) the default.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

	public static String getChannel(Context context) {
		return null;
	}

	public static String getChannel(Context context, String defaultChannel) {
		return defaultChannel;
	}
}
