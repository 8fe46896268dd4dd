package cn.ixrira.data.pkg.trade;

import org.json.JSONObject;

/**
 * Opens (or reopens) the link to the trade server. On a reconnect of a logged-in session the
 * reply says whether the server still knows the session ("need_login" false) or a new login is
 * needed.
 */
public class ConnectPackage extends TradePackage {
	private boolean mLoggedIn;
	private boolean mNeedLogin;

	public ConnectPackage(PackageHead head) {
		super(head);
	}

	public void setLoggedIn(boolean loggedIn) {
		mLoggedIn = loggedIn;
	}

	public boolean needsLogin() {
		return mLoggedIn && mNeedLogin;
	}

	@Override
	void writeBody(JSONObject o) throws Exception {
		o.put("reconnect", isReconnected());
	}

	@Override
	void readBody(JSONObject o) throws Exception {
		mNeedLogin = o.optBoolean("need_login", false);
	}
}
