/*
 * Keeps one TCP connection for the trade protocol: connect starts a reader thread, send writes
 * each packet as a newline-ended line on its own thread, and replies are paired with requests
 * purely by order through the mWaiting queue. mSocket is shared between threads and is null until
 * connecting succeeds and after disconnect or loss.
 */
package com.gallenia.libs.socket;

import com.gallenia.libs.network.response.NetworkResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A long-lived connection for the trade protocol: each packet goes out as one line (its encoded
 * body) and each reply line is decoded into the oldest packet still waiting for one. Listeners
 * hear of the connection, of each reply and of errors, on the reader thread.
 */
public class SocketClient {

	public interface OnConnectListener {
		void onConnect(SocketClient client);
	}

	public interface OnReceiveListener {
		void onReceive(NetworkResponse response);
	}

	public interface OnErrorListener {
		void onError(String error);
	}

	private final List<OnConnectListener> mConnectListeners = new ArrayList<OnConnectListener>();
	private final List<OnReceiveListener> mReceiveListeners = new ArrayList<OnReceiveListener>();
	private final List<OnErrorListener> mErrorListeners = new ArrayList<OnErrorListener>();
	/**
	 * FIFO of sent packets awaiting replies; its order must match the order lines reach the wire.
	 */
	private final LinkedList<NetworkResponse> mWaiting = new LinkedList<NetworkResponse>();
	private volatile Socket mSocket;
	private int mHeartbeat = 0;

	public void addListener(OnConnectListener l) {
		mConnectListeners.add(l);
	}

	public void addListener(OnReceiveListener l) {
		mReceiveListeners.add(l);
	}

	public void addListener(OnErrorListener l) {
		mErrorListeners.add(l);
	}

	/** Seconds of silence after which the connection counts as lost (three beats); 0 never. */
	public void setHeartbeat(int seconds) {
		mHeartbeat = seconds;
		Socket s = mSocket;
		try {
			// Read timeout of three beats in ms, so 10 s gives 30000 ms and 0 disables it. Before
			// a connection exists, read applies it after connecting.
			if (s != null) s.setSoTimeout(seconds * 3000);
		} catch (Exception e) {
			error("网络连接失败");
		}
	}

	public boolean isConnected() {
		Socket s = mSocket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	public void connect(final String host, final int port) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				read(host, port);
			}
		}, "trade-socket").start();
	}

	public void send(final NetworkResponse response) {
		final Socket s = mSocket;
		if (s == null) {
			error("网络未连接");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] body = response.encode();
					// Locking the socket makes enqueue and write one step, so two concurrent sends
					// cannot queue in one order and write in the other.
					synchronized (s) {
						synchronized (mWaiting) {
							mWaiting.add(response);
						}
						OutputStream out = s.getOutputStream();
						out.write(body);
						out.write('\n');
						out.flush();
					}
				} catch (Exception e) {
					synchronized (mWaiting) {
						// A packet that failed to go out must not absorb the next reply.
						mWaiting.remove(response);
					}
					error("网络连接失败");
				}
			}
		}).start();
	}

	public void disconnect() {
		Socket s = mSocket;
		mSocket = null;
		synchronized (mWaiting) {
			// Dropped so replies on a later connection are not decoded into stale packets.
			mWaiting.clear();
		}
		if (s != null) {
			try {
				s.close();
			} catch (Exception e) {
				// closing anyway
			}
		}
	}

	private void read(String host, int port) {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(host, port), 15000);
			if (mHeartbeat > 0) s.setSoTimeout(mHeartbeat * 3000);
			// Published only after connecting, so send reports not-connected until then.
			mSocket = s;
			for (OnConnectListener l : mConnectListeners) l.onConnect(this);
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null; ) {
				NetworkResponse r;
				synchronized (mWaiting) {
					r = mWaiting.poll();
				}
				// A line with no waiting packet is dropped.
				if (r == null) continue;
				try {
					r.decode(line.getBytes("UTF-8"));
				} catch (Exception e) {
					// The packet is consumed even when decoding fails, keeping later replies
					// aligned.
					error("数据解析失败");
					continue;
				}
				for (OnReceiveListener l : mReceiveListeners) l.onReceive(r);
			}
			// A remote close reports an error; after disconnect() mSocket no longer equals s, so a
			// requested close ends quietly.
			if (mSocket == s) error("连接已断开");
		} catch (Exception e) {
			// Also covers a failed connect, where mSocket was never set; read timeouts from the
			// heartbeat land here too.
			if (mSocket == s || !s.isConnected()) error("网络连接失败");
		} finally {
			// Clears the field only if no newer connection replaced this one.
			if (mSocket == s) mSocket = null;
			try {
				s.close();
			} catch (Exception e) {
				// closed
			}
		}
	}

	private void error(String msg) {
		for (OnErrorListener l : mErrorListeners) l.onError(msg);
	}
}
