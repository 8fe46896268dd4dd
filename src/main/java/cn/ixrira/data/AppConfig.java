package cn.ixrira.data;

import android.content.Context;

/**
 * The trade module's settings: debug flags, the channel, and the trade server, whose address
 * comes from the app's host setting (ServerConfig).
 */
public class AppConfig {
	public static boolean debugMode = false;
	public static boolean innerTest = false;
	public static String channel = "";
	private static final AppConfig INSTANCE = new AppConfig();

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		ServerConfig.getInstance().load(context);
	}

	public String getChannel() {
		return channel;
	}
}
