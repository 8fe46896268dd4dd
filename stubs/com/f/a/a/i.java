// Stand-in for the APK channel reader (obfuscated com.f.a.a.i): the build carries no channel
// mark, so a(context) gives null and a(context, default) the default.
package com.f.a.a;

import android.content.Context;

public class i {

	public static String a(Context context) {
		return null;
	}

	public static String a(Context context, String defaultChannel) {
		return defaultChannel;
	}
}
