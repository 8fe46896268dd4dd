/*
 * Relays each stage of an HTTP trade request from the client's thread to the manager's main-thread
 * handler. Each message carries the payload (response, error text or null) at index 0 and this
 * request's listener at index 1, the layout MessageHandler unpacks.
 */
package cn.ixrira.data.pkg.trade;

import com.gallenia.libs.network.HttpClient;
import com.gallenia.libs.network.response.NetworkResponse;

/**
 * Passes what the HTTP client reports (on its thread) to the manager's main-thread handler.
 */
final class HttpCallback implements HttpClient.Callback {
	private final TradeManager mManager;
	/**
	 * MessageHandler checks this for null before every call on it.
	 */
	private final TradeListener mListener;

	HttpCallback(TradeManager manager, TradeListener listener) {
		mManager = manager;
		mListener = listener;
	}

	@Override
	public void onStart() {
		mManager.sendMsg(MessageHandler.REQUEST_START, new Object[]{null, mListener});
	}

	@Override
	public void onSuccess(NetworkResponse response) {
		mManager.sendMsg(MessageHandler.REQUEST_SUCCESS, new Object[]{response, mListener});
	}

	@Override
	public void onFail(String error) {
		mManager.sendMsg(MessageHandler.REQUEST_FAIL, new Object[]{error, mListener});
	}

	@Override
	public void onFinish() {
		mManager.sendMsg(MessageHandler.REQUEST_FINISH, new Object[]{null, mListener});
	}
}
