package cn.ixrira.data.pkg.trade;

import cn.ixrira.data.UserSession;

/**
 * Ends the session on the trade server.
 */
public class LogoutPackage extends TradePackage {
	public LogoutPackage(PackageHead head) {
		super(head);
	}

	/** The server has ended the session: the local one ends too. */
	public void handleSuccess() {
		UserSession.getInstance().clear();
	}
}
