package cn.ixrira.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The broker session: who is logged in (filled from the login reply), the session id and token
 * the later requests carry, the securities accounts. The user id and last account number are kept
 * in preferences; the session itself only in memory.
 */
public class UserSession {
	private static final String PREFS = "ixrira_session";
	private static final UserSession INSTANCE = new UserSession();

	private String mUserId;
	private String mMobile;
	private boolean mRegisted;
	private boolean mLogined;
	private LoginAccount mAccount;
	private String mSessionId;
	private String mClientId;
	private String mToken;
	private boolean mOnlineEnabled;
	private int mHeartbeatInterval = 30000;
	private final List<SecAccountInfo> mSecAccounts = new ArrayList<SecAccountInfo>();

	public static UserSession getInstance() {
		return INSTANCE;
	}

	/** Reads the kept user id, mobile and registration. */
	public synchronized void load(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (mUserId == null) mUserId = sp.getString("user_id", null);
		mMobile = sp.getString("mobile", null);
		mRegisted = sp.getBoolean("registed", false);
	}

	/** Keeps the user id, mobile and registration of the logged-in session. */
	public synchronized void restore(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("user_id", mUserId).putString("mobile", mMobile)
				.putBoolean("registed", mRegisted).apply();
	}

	/** Takes the session a successful login reply carries. */
	public synchronized void login(LoginAccount account, String sessionId, String clientId, String token,
			String mobile, boolean onlineEnabled, int heartbeatSeconds, List<SecAccountInfo> secAccounts) {
		mAccount = account;
		mSessionId = sessionId;
		mClientId = clientId;
		mToken = token;
		mMobile = mobile;
		mRegisted = true;
		mOnlineEnabled = onlineEnabled;
		if (heartbeatSeconds > 0) mHeartbeatInterval = heartbeatSeconds * 1000;
		mSecAccounts.clear();
		mSecAccounts.addAll(secAccounts);
		mLogined = true;
	}

	public synchronized void clear() {
		mLogined = false;
		mSessionId = null;
		mToken = null;
		mSecAccounts.clear();
	}

	public synchronized boolean isLogined() {
		return mLogined;
	}

	public synchronized boolean isRegisted() {
		return mRegisted;
	}

	public synchronized boolean isOnlineEnabled() {
		return mOnlineEnabled;
	}

	public synchronized boolean hasSecAccount() {
		return !mSecAccounts.isEmpty();
	}

	public synchronized LoginAccount getAccount() {
		return mAccount;
	}

	public synchronized String getSessionId() {
		return mSessionId;
	}

	public synchronized String getClientId() {
		return mClientId;
	}

	public synchronized String getToken() {
		return mToken;
	}

	public synchronized List<SecAccountInfo> getSecAccounts() {
		return new ArrayList<SecAccountInfo>(mSecAccounts);
	}

	public synchronized String getUserId() {
		return mUserId;
	}

	public synchronized void setUserId(String userId) {
		mUserId = userId;
	}

	public synchronized String getMobile() {
		return mMobile;
	}

	/** Milliseconds between the online (heartbeat) requests. */
	public synchronized int getHeartbeatInterval() {
		return mHeartbeatInterval;
	}
}
