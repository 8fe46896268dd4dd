/*
 * Shows socket errors as a toast. The error may be reported off the main thread, so the toast is
 * posted to a main-looper handler.
 */
package cn.ixrira.data.pkg.trade;

import android.os.Handler;
import android.os.Looper;

import com.gallenia.libs.socket.SocketClient;

/**
 * A socket error is shown to the user.
 */
final class SocketErrorListener implements SocketClient.OnErrorListener {
	private final TradeManager mManager;

	SocketErrorListener(TradeManager manager) {
		mManager = manager;
	}

	@Override
	public void onError(String error) {
		new Handler(Looper.getMainLooper()).post(new TipRunnable(mManager, error));
	}
}
