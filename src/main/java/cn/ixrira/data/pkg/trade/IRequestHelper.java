package cn.ixrira.data.pkg.trade;

/**
 * Fills the common fields of outgoing requests (held by TradeManager, set by no caller).
 */
public interface IRequestHelper {
	void fill(TradeDataHelper helper);
}
