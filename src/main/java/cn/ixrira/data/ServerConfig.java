package cn.ixrira.data;

import android.content.Context;

import com.soldanix.simulatetrade.application.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade servers. The trade service is on the app's own server: its address is the app's host
 * setting (the "url_ip" preference, applied to ApiUrls.host by the app's start), read again on each load.
 */
public class ServerConfig {
	public static ServerEntry server;
	public static ServerEntry tradeServer;
	public static ServerEntry smsServer;
	private static final ServerConfig INSTANCE = new ServerConfig();
	private final List<ServerEntry> mEntries = new ArrayList<ServerEntry>();

	public static ServerConfig getInstance() {
		return INSTANCE;
	}

	public synchronized void load(Context context) {
		mEntries.clear();
		mEntries.add(new ServerEntry("trade", ApiUrls.host));
		tradeServer = mEntries.get(0);
		server = tradeServer;
	}

	public synchronized List<ServerEntry> getEntries(String type) {
		List<ServerEntry> list = new ArrayList<ServerEntry>();
		for (ServerEntry e : mEntries) {
			if (e.type.equals(type)) list.add(e);
		}
		return list;
	}
}
