package cn.ixrira.data;

/**
 * The broker account a session logged in with.
 */
public class LoginAccount {
	private final String mAccountNo;
	private final String mPassword;

	public LoginAccount(String accountNo, String password) {
		mAccountNo = accountNo;
		mPassword = password;
	}

	public String getAccountNo() {
		return mAccountNo;
	}

	public String getPassword() {
		return mPassword;
	}
}
