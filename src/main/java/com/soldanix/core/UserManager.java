/*
 * Keeps the current user's profile in user prefs, plus an encrypted record for each uid in the
 * "users" prefs. Getters fall back to guest defaults when nothing is stored, so an unset uid reads
 * as DEFAULT_UID and the user counts as a guest. requestUserInfo fetches the profile, and
 * LoginResultCallback passes the reply to parseUserInfo, which writes each field and then saves
 * the record. saveCredentials stores the login name and password encrypted, both in prefs and in
 * the record. The short aliases at the end forward to these methods.
 */
package com.soldanix.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class UserManager
{

	/**
	 * 默认UID
	 */
	final public static int DEFAULT_UID = 259656;
	/**
	 * 默认AID
	 */
	final public static int DEFAULT_AID = 126096;

	final public static String DEFAULT_NICK_NAME = "模拟炒股游客";
	final public static String DEFAULT_PASSWORD = "1234567";
	/**
	 * Matches the prefs file name that saveUserModel and loadUserModel open by literal.
	 */
	public final static String PREFS_NAME = "users";

	/**
	 * Used only to open the per-uid record prefs; profile fields go through PrefUtils instead.
	 */
	private Context mContext;

	public UserManager(Context context)
	{
		mContext = context;
	}

	public String getNickName()
	{
		return PrefUtils.getUserPrefs().getString("NickName",
				DEFAULT_NICK_NAME);
	}

	public void setNickName(String sName)
	{
		PrefUtils.putUserData("NickName", sName);
	}

	public String getPhotoUrl()
	{
		return PrefUtils.getUserPrefs().getString("PhotoUrl", "");
	}

	public void setPhotoUrl(String sPhotoUrl)
	{
		PrefUtils.putUserData("PhotoUrl", sPhotoUrl);
	}

	public String getMobile()
	{
		return PrefUtils.getUserPrefs().getString("Mobile", "");
	}

	public void setMobile(String sMobile)
	{
		PrefUtils.putUserData("Mobile", sMobile);
	}

	public boolean isMobileBound()
	{
		String mobile = getMobile();
		return !TextUtils.isEmpty(mobile);
	}

	public String getEmail()
	{
		return PrefUtils.getUserPrefs().getString("Email", "");
	}

	public void setEmail(String sEamil)
	{
		PrefUtils.putUserData("Email", sEamil);
	}

	public String getCard()
	{
		return PrefUtils.getUserPrefs().getString("Card", "");
	}

	public void setCard(String sCard)
	{
		PrefUtils.putUserData("Card", sCard);
	}

	public String getSign()
	{
		return PrefUtils.getUserPrefs().getString("Sign", "");
	}

	public void setSign(String sSign)
	{
		PrefUtils.putUserData("Sign", sSign);
	}

	public int getUid()
	{
		return PrefUtils.getUserPrefs().getInt("mServerUID", DEFAULT_UID);
	}

	public void setUid(int uid)
	{
		PrefUtils.putUserData("mServerUID", uid);
	}

	public int getAid()
	{
		return PrefUtils.getUserPrefs().getInt("mServerAID", DEFAULT_AID);
	}

	public void setAid(int aid)
	{
		PrefUtils.putUserData("mServerAID", aid);
	}

	public int getLid()
	{
		return PrefUtils.getUserPrefs().getInt("mServerLID", 0);
	}

	public void setLid(int lid)
	{
		PrefUtils.putUserData("mServerLID", lid);
	}

	public boolean isMaster()
	{
		return PrefUtils.getUserPrefs().getBoolean("isMaster", false);
	}

	public void setMaster(boolean isMaster)
	{
		PrefUtils.putUserData("isMaster", isMaster);
	}

	public boolean isDefaultUser()
	{
		// True whenever no uid has been stored, because getUid falls back to DEFAULT_UID.
		return getUid() == DEFAULT_UID;
	}

	public void logoutToGuest()
	{
		// User prefs are cleared first, so getUid returns DEFAULT_UID and the saveUserModel call
		// inside saveCredentials writes no record.
		PrefUtils.clearUserData();

		saveCredentials(DEFAULT_NICK_NAME, DEFAULT_PASSWORD);
	}

	public void saveCredentials(String loginname, String password)
	{
		// The record takes the uid already stored, which is why AppSession.saveAccount sets the
		// uid before calling this.
		UserInfo2 user = new UserInfo2();
		user.uid = getUid();
		user.userName = loginname;
		user.password = password;
		// In strict mode the stored record is kept and only its name, password and uid are
		// overwritten.
		saveUserModel(user, true);
		try
		{
			// If encryption fails, the error is printed and any value not yet written keeps its
			// earlier stored content.
			AesCipher cipher = new AesCipher();
			PrefUtils.putUserData("username", cipher.encrypt(loginname));
			PrefUtils.putUserData("password", cipher.encrypt(password));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public String getUserName()
	{
		String value = PrefUtils.getUserPrefs().getString("username",
				DEFAULT_NICK_NAME);
		// The default name is stored and returned as plain text. Any other value is decrypted, and
		// a failed decrypt falls back to the default.
		if (!value.equals(DEFAULT_NICK_NAME))
		{
			try
			{
				AesCipher cipher = new AesCipher();
				value = cipher.decrypt(value);
			}
			catch (Exception ex)
			{
				value = DEFAULT_NICK_NAME;
			}
		}
		return value;
	}

	public String getPassword()
	{
		String value = PrefUtils.getUserPrefs().getString("password",
				DEFAULT_PASSWORD);
		// Uses the same plain-default and decrypt scheme as getUserName.
		if (!value.equals(DEFAULT_PASSWORD))
		{
			try
			{
				AesCipher cipher = new AesCipher();
				value = cipher.decrypt(value);
			}
			catch (Exception ex)
			{
				value = DEFAULT_PASSWORD;
			}
		}
		return value;
	}

	public void requestUserInfo(int uid, NetworkRequester requester)
	{
		requestUserInfo(uid, requester, null);
	}

	public void requestUserInfo(int uid, NetworkRequester requester,
			UserInfoListener listener)
	{
		// Fills USER_INFO_URL with the uid and a fixed second argument of 1.
		String url = String.format(ApiUrls.USER_INFO_URL, uid, 1);
		requester.requestGet(url, new LoginResultCallback(this, listener));
	}

	public void parseUserInfo(String response)
	{
		if (!TextUtils.isEmpty(response))
		{
			// Fields are split on the <|> token, with the regex escaping the pipe. Index 2 is the
			// uid; 4 to 9 are nickname, mobile, email, card, photo and sign; 10 is the master
			// flag, where "1" means true; 11 is aid and 12 is lid.
			String[] fs = response.split("<\\|>");
			// A reply with fewer than 13 fields throws partway through; fields set before that
			// point stay saved and the record is not rewritten.
			try
			{
				setUid(ToolUtils.parseInt(fs[2]));
				setNickName(fs[4]);
				setMobile(fs[5]);
				setEmail(fs[6]);
				setCard(fs[7]);
				setPhotoUrl(fs[8]);
				setSign(fs[9]);
				setMaster(fs[10].equals("1"));
				setAid(ToolUtils.parseInt(fs[11]));
				setLid(ToolUtils.parseInt(fs[12]));
				UserInfo2 user = buildUserModel();
				// Non-strict save: the freshly parsed profile wins, and only name and password are
				// carried over from the stored record.
				saveUserModel(user, false);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public interface UserInfoListener
	{
		void onUserInfo(UserInfo2 user);
	}

	public UserInfo2 buildUserModel()
	{
		UserInfo2 user = new UserInfo2();
		user.isMe = true;
		user.uid = getUid();
		user.aid = getAid();
		user.lid = getLid();
		user.nickName = getNickName();
		user.mobile = getMobile();
		user.email = getEmail();
		user.card = getCard();
		user.txUrl = getPhotoUrl();
		user.sign = getSign();
		user.isMaster = isMaster();
		return user;
	}

	public void saveUserModel(UserInfo2 user, boolean strict)
	{
		// Locks on the class, so record reads and writes from different instances do not
		// interleave.
		synchronized (UserManager.class)
		{
			// Records for the guest uid are never written.
			if (user.uid != DEFAULT_UID)
			{
				UserInfo2 dbUser = loadUserModel(user.uid);
				UserInfo2 emptyUser = new UserInfo2();
				UserInfo2 saveUser;
				try
				{
					
					if (strict)
					{
						saveUser = dbUser;
						saveUser.userName = user.userName;
						saveUser.password = user.password;
						saveUser.uid = user.uid;
					} else {
						saveUser = user;
						saveUser.userName = dbUser.userName;
						saveUser.password =  dbUser.password;
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					// If merging throws, an empty UserInfo2 is saved instead.
					saveUser = emptyUser;
				}
				SharedPreferences sharedPreferences = mContext.getSharedPreferences(
						"users", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				try
				{
					AesCipher cipher = new AesCipher();
					// The key is "users" plus the uid, so uid 42 is stored under users42. The
					// value is the encrypted toString form, which loadUserModel turns back into a
					// user with toUser.
					editor.putString("users" + saveUser.uid,
							cipher.encrypt(saveUser.toString()));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				// commit writes synchronously, and it still runs when encryption failed, in which
				// case the key is left unchanged.
				editor.commit();
			}
		}

	}

	public UserInfo2 loadUserModel(int uid)
	{
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"users", 0);
		String u = sharedPreferences.getString("users" + uid, "");
		// An absent or empty record yields a new empty UserInfo2.
		if (!TextUtils.isEmpty(u))
		{
			return UserInfo2.toUser(u);
		}
		return new UserInfo2();
	}

	// Other names callers use for the members above; each reaches the one real method.

	public static AppSession getInstance() { return AppSession.getInstance(); }

	public int getUserId() { return getUid(); }

	public int getId() { return getUid(); }

	public int getAccountId() { return getAid(); }

	public int getGroupId() { return getAid(); }

	public int getBranchId() { return getAid(); }

	public int getLiveRoomId() { return getLid(); }

	public int getExpertLevel() { return getLid(); }

	/**
	 * Master users map to 1 and all others to 0.
	 */
	public int getUserType() { return isMaster() ? 1 : 0; }

	public boolean isGuest() { return isDefaultUser(); }

	public boolean needsLogin() { return isDefaultUser(); }

	public boolean isLoggedOut() { return isDefaultUser(); }

	public boolean isWechatAccount() { return isDefaultUser(); }

	public boolean isLogin() { return !isDefaultUser(); }

	public boolean isPhoneBound() { return isMobileBound(); }

	public String getName() { return getNickName(); }

	public String getNickname() { return getNickName(); }

	public String getUsername() { return getUserName(); }

	public String getLoginName() { return getUserName(); }

	public String getAppKey() { return getUserName(); }

	public String getAppSecret() { return getPassword(); }

	public String getPhoto() { return getPhotoUrl(); }

	public String getAvatarUrl() { return getPhotoUrl(); }

	public UserInfo2 getUserInfo() { return buildUserModel(); }

	public UserInfo2 getProfile() { return buildUserModel(); }

	public UserInfo2 getAccountInfo() { return buildUserModel(); }

	public void clear() { logoutToGuest(); }

	public void logout() { logoutToGuest(); }

	public void saveLogin(String loginname, String password) { saveCredentials(loginname, password); }

	public void saveUser(int uid, NetworkRequester requester) { requestUserInfo(uid, requester); }

	public void requestAccountInfo(int uid, NetworkRequester requester, UserInfoListener listener)
	{
		requestUserInfo(uid, requester, listener);
	}

	public void refresh(int uid, NetworkRequester requester) { requestUserInfo(uid, requester); }
}
