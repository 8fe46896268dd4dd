/*
 * Runs on the main looper and turns each posted message into the matching TradeListener call. A
 * success goes first through the manager, then to a DataPackage's proxy, then to the listener.
 */
package cn.ixrira.data.pkg.trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gallenia.libs.network.response.NetworkResponse;

/**
 * Brings the replies of the transport onto the main thread. Messages (what, obj): 4 start,
 * 5 finish, 1 fail and 6 decode fail ({error, listener}), 7 success ({response, listener}).
 */
final class MessageHandler extends Handler {
	static final int REQUEST_FAIL = 1;
	static final int REQUEST_START = 4;
	static final int REQUEST_FINISH = 5;
	static final int DECODE_FAIL = 6;
	static final int REQUEST_SUCCESS = 7;

	private final TradeManager mManager;

	MessageHandler(TradeManager manager) {
		super(Looper.getMainLooper());
		mManager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message whose obj is not an array still dispatches, with a null payload and a null
		// listener.
		Object[] args = msg.obj instanceof Object[] ? (Object[]) msg.obj : new Object[2];
		TradeListener listener = (TradeListener) args[1];
		switch (msg.what) {
		case REQUEST_START:
			if (listener != null) listener.onRequestStart();
			break;
		case REQUEST_FINISH:
			if (listener != null) listener.onRequestFinish();
			break;
		case REQUEST_FAIL:
		case DECODE_FAIL:
			if (listener != null) listener.onRequestFail((String) args[0]);
			break;
		// The manager handles the reply before the packet's proxy and the request's listener see
		// it. Socket replies arrive with a null listener, so only the first two steps run for
		// them.
		case REQUEST_SUCCESS:
			NetworkResponse response = (NetworkResponse) args[0];
			mManager.doRequestSuccess(response, listener);
			if (response instanceof DataPackage) ((DataPackage) response).deliver();
			if (listener != null) listener.onRequestSuccess(response);
			break;
		default:
			break;
		}
	}
}
