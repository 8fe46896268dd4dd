package cn.ixrira.data.pkg.trade;

/**
 * The head of a trade packet: its function id.
 */
public class PackageHead {
	private final short mFuncId;

	public PackageHead(short funcId) {
		mFuncId = funcId;
	}

	public int getFuncId() {
		return mFuncId;
	}
}
