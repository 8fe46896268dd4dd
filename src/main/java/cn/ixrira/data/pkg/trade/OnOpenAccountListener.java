package cn.ixrira.data.pkg.trade;

/**
 * Set by the host app to hear of account opening; the trade module only keeps it.
 */
public interface OnOpenAccountListener {
	void onOpenAccount(String channel);
}
