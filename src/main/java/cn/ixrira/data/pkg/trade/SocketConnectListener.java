package cn.ixrira.data.pkg.trade;

import com.gallenia.libs.socket.SocketClient;

/**
 * Once the socket is up, opens the trade link with a connect packet.
 */
final class SocketConnectListener implements SocketClient.OnConnectListener {
	private final TradeManager mManager;

	SocketConnectListener(TradeManager manager) {
		mManager = manager;
	}

	@Override
	public void onConnect(SocketClient client) {
		mManager.sendPackage(mManager.getConnectPkg(), null);
	}
}
