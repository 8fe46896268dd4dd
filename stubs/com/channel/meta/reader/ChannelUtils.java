// Stand-in for the channel meta reader (com.channel.meta.reader.ChannelUtils): no channel mark, so
// the default is returned.
package com.channel.meta.reader;

import android.content.Context;

public class ChannelUtils {

	public static String getValue(Context context, String defaultValue) {
		return defaultValue;
	}
}
