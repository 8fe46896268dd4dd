package cn.ixrira.data.pkg.trade;

/**
 * Keeps a logged-in session alive on the trade server.
 */
public class HeartBeatPackage extends TradePackage {
	public HeartBeatPackage(PackageHead head) {
		super(head);
	}
}
