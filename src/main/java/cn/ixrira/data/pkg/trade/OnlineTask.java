package cn.ixrira.data.pkg.trade;

import com.gallenia.libs.network.response.NetworkResponse;

/**
 * The heartbeat of a logged-in session: sends one and schedules the next (startOnlineTask).
 * A reply that the session is gone logs out and tells the online listener.
 */
final class OnlineTask implements Runnable {
	private final TradeManager mManager;

	OnlineTask(TradeManager manager) {
		mManager = manager;
	}

	@Override
	public void run() {
		mManager.sendPackage(mManager.getHeartBeatPkg(), new TradeListener() {
			@Override
			public void onRequestSuccess(NetworkResponse response) {
				boolean online = ((TradePackage) response).getRetCode() == 0;
				if (!online) mManager.logout();
				if (mManager.mOnlineListener != null) mManager.mOnlineListener.onOnline(online);
			}

			@Override
			public void onRequestFail(String error) {
			}

			@Override
			public void onRequestStart() {
			}

			@Override
			public void onRequestFinish() {
			}
		});
	}
}
