package com.soldanix.adapter;

import android.content.Context;

import com.soldanix.action.NetworkRequester;

/**
 * Broadcaster rows of the old live home (live/LiveRoomActivity): holds the screen's requester
 * while the screen lives; release() cancels what it still has pending.
 */
public class LiverAdapter {
	private Context context;
	private NetworkRequester client;
	private final int columns;

	public LiverAdapter(Context context, NetworkRequester client, int columns) {
		this.context = context;
		this.client = client;
		this.columns = columns;
	}

	public void release() {
		if (client != null) {
			client.cancle();
		}
		client = null;
		context = null;
	}
}
