package cn.ixrira.data.pkg.trade;

/**
 * Hears the answers of the online (heartbeat) requests of a logged-in session.
 */
public interface OnlineListener {
	/** online false: the server no longer keeps the session. */
	void onOnline(boolean online);
}
