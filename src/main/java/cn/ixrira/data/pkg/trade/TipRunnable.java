package cn.ixrira.data.pkg.trade;

import android.widget.Toast;

/**
 * Shows a trade message as a toast (posted to the main thread).
 */
final class TipRunnable implements Runnable {
	private final TradeManager mManager;
	private final String mText;

	TipRunnable(TradeManager manager, String text) {
		mManager = manager;
		mText = text;
	}

	@Override
	public void run() {
		Toast.makeText(mManager.mContext, mText, Toast.LENGTH_SHORT).show();
	}
}
