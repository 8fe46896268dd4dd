package cn.ixrira.data.pkg.trade;

import cn.ixrira.data.UserSession;

import com.gallenia.libs.network.response.NetworkResponse;

import org.json.JSONObject;

/**
 * A trade packet on the wire: the request is a JSON object with "funcid", the session's
 * "session_id" and "token" when logged in, and the packet's own fields; the reply is a JSON object
 * with "ret_code" (0 done) and "ret_msg", and the packet's own fields.
 */
public abstract class TradePackage extends NetworkResponse implements TradeInterface {
	private final PackageHead mHead;
	private int mRetCode = -1;
	private String mMessage;
	private boolean mReconnect;

	TradePackage(PackageHead head) {
		mHead = head;
	}

	@Override
	public int getFuncId() {
		return mHead.getFuncId();
	}

	@Override
	public byte[] encode() throws Exception {
		JSONObject o = new JSONObject();
		o.put(KEY_FUNCID, getFuncId());
		UserSession s = UserSession.getInstance();
		if (s.getSessionId() != null) {
			o.put("session_id", s.getSessionId());
			o.put("token", s.getToken());
		}
		writeBody(o);
		return o.toString().getBytes("UTF-8");
	}

	@Override
	public void decode(byte[] body) throws Exception {
		JSONObject o = new JSONObject(new String(body, "UTF-8"));
		mRetCode = o.getInt(KEY_RET_CODE);
		mMessage = o.optString(KEY_RET_MSG, "");
		readBody(o);
	}

	void writeBody(JSONObject o) throws Exception {
	}

	void readBody(JSONObject o) throws Exception {
	}

	public int getRetCode() {
		return mRetCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setReconnect(boolean reconnect) {
		mReconnect = reconnect;
	}

	public boolean isReconnected() {
		return mReconnect;
	}
}
