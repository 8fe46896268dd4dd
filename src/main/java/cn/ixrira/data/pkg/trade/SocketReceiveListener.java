package cn.ixrira.data.pkg.trade;

import com.gallenia.libs.network.response.NetworkResponse;
import com.gallenia.libs.socket.SocketClient;

/**
 * A reply read from the socket goes to the main thread like an HTTP one (the packet's own proxy
 * gets it; socket sends carry no listener).
 */
final class SocketReceiveListener implements SocketClient.OnReceiveListener {
	private final TradeManager mManager;

	SocketReceiveListener(TradeManager manager) {
		mManager = manager;
	}

	@Override
	public void onReceive(NetworkResponse response) {
		mManager.sendMsg(MessageHandler.REQUEST_SUCCESS, new Object[]{response, null});
	}
}
