/*
 * Builds the login request from the account number and password, adding the earlier session id,
 * client id and token when they were set. On decode it turns an accepted reply into the shared
 * UserSession. TradePackage.decode sets the ret code before readBody runs, so readBody can test
 * it.
 */
package cn.ixrira.data.pkg.trade;

import cn.ixrira.data.LoginAccount;
import cn.ixrira.data.SecAccountInfo;
import cn.ixrira.data.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs in with the broker account number and trade password. A reply with ret_code 0 carries
 * "login_status" (0 logged in, else refused with "error_msg"); a logged-in reply carries the
 * session ("session_id", "client_id", "token", "client_mobile", "online", "heartbeat") and the
 * securities accounts ("sec_accounts"), which become the UserSession.
 */
public class LoginPackage extends TradePackage {
	private String mAccountNo;
	private String mPassword;
	private String mSessionId;
	private String mClientId;
	private String mToken;
	/**
	 * Stays -1 when ret_code is not 0, which tells a refused request apart from a login answer.
	 */
	private int mLoginStatus = -1;
	private String mErrorMsg;

	public LoginPackage(PackageHead head) {
		super(head);
	}

	public void setAccountNo(String accountNo) {
		mAccountNo = accountNo;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	public void setClientId(String clientId) {
		mClientId = clientId;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public int getLoginStatus() {
		return mLoginStatus;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	@Override
	void writeBody(JSONObject o) throws Exception {
		o.put(KEY_LOGIN_ACCOUNT, mAccountNo);
		o.put(KEY_TRADE_PWD, mPassword);
		o.put("reconnect", isReconnected());
		// Each of these fields is sent only when its setter was given a non-null value.
		if (mSessionId != null) o.put("session_id", mSessionId);
		if (mClientId != null) o.put(KEY_CLIENT_ID, mClientId);
		if (mToken != null) o.put("token", mToken);
	}

	@Override
	void readBody(JSONObject o) throws Exception {
		if (getRetCode() != 0) return;
		// getInt throws when login_status is absent, so decode fails before any session is stored.
		mLoginStatus = o.getInt("login_status");
		mErrorMsg = o.optString("error_msg", "");
		if (mLoginStatus != 0) return;
		// A missing sec_accounts array gives an empty list, and that still clears any accounts the
		// session held.
		List<SecAccountInfo> accounts = new ArrayList<SecAccountInfo>();
		JSONArray arr = o.optJSONArray("sec_accounts");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			SecAccountInfo info = new SecAccountInfo();
			info.fromJson(arr.getJSONObject(i));
			accounts.add(info);
		}
		// getString throws without session_id, so no session is stored. A heartbeat of 0 keeps the
		// current interval, because UserSession.login only applies positive values.
		UserSession.getInstance().login(new LoginAccount(mAccountNo, mPassword), o.getString("session_id"),
				o.optString(KEY_CLIENT_ID), o.optString("token"), o.optString(KEY_CLIENT_MOBILE),
				o.optBoolean("online", false), o.optInt("heartbeat", 0), accounts);
	}
}
