/*
 * Tests UserManager through the AppSession singleton: saveAccount switches the session user and
 * writes an encrypted record to UserManager.PREFS_NAME under "users" plus the uid. parseUserInfo
 * updates both the session and that record, and logout returns the session to the guest. Each test
 * saves its own uid, so a record left by one test cannot satisfy another's assertions.
 */
package com.soldanix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session's users and the encrypted multi-account store. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

	@Test
	public void accountsAreStoredEncryptedAndKeptApart() {
		AppSession session = AppSession.getInstance();
		UserManager user = session.getUser();

		// saveAccount both switches the session user and writes the stored record.
		session.saveAccount("alice", "pw-alice", 1001);
		assertEquals(1001, user.getUserId());
		assertFalse(user.isGuest());
		assertEquals("alice", user.getUserName());
		assertEquals("pw-alice", user.getPassword());
		// the prefs and the record hold ciphertext only
		assertFalse(PrefUtils.getUserPrefs().getString("password", "").contains("pw-alice"));
		// Mode 0 is MODE_PRIVATE; records sit under "users" plus the uid.
		SharedPreferences users = RuntimeEnvironment.getApplication().getSharedPreferences(UserManager.PREFS_NAME, 0);
		assertFalse(users.getString("users1001", "").isEmpty());
		assertFalse(users.getString("users1001", "").contains("pw-alice"));

		// Saving a second uid leaves the first record readable and intact.
		session.saveAccount("bob", "pw-bob", 1002);
		assertEquals("alice", user.loadUserModel(1001).userName);
		assertEquals("pw-alice", user.loadUserModel(1001).password);
		assertEquals("bob", user.loadUserModel(1002).userName);
	}

	@Test
	public void profileReplyUpdatesSessionAndKeepsStoredLogin() {
		AppSession session = AppSession.getInstance();
		UserManager user = session.getUser();
		session.saveAccount("carol", "pw-carol", 2001);

		// Fields split by "<|>": status, message, uid 2001, then profile fields; the trailing 1,
		// 77 and 88 are expected to become the master flag, account id and live room id.
		user.parseUserInfo("1<|>ok<|>2001<|>x<|>Carol<|>13800000000<|>c@example.com<|>card<|>http://img/c.png<|>hi<|>1<|>77<|>88");
		assertEquals("Carol", user.getNickName());
		assertTrue(user.isMaster());
		assertEquals(77, user.getAccountId());
		assertEquals(88, user.getLiveRoomId());
		assertTrue(user.isPhoneBound());
		// The stored record takes the new nickname yet keeps the user name and password from
		// saveAccount.
		UserInfo2 stored = user.loadUserModel(2001);
		assertEquals("Carol", stored.nickName);
		assertEquals("carol", stored.userName);
		assertEquals("pw-carol", stored.password);
	}

	@Test
	public void logoutReturnsToTheGuest() {
		AppSession session = AppSession.getInstance();
		UserManager user = session.getUser();
		session.saveAccount("dave", "pw-dave", 3001);
		// Logout right after a save resets uid and name to the guest defaults.
		user.logout();
		assertTrue(user.isGuest());
		assertEquals(UserManager.DEFAULT_UID, user.getUid());
		assertEquals(UserManager.DEFAULT_NICK_NAME, user.getUserName());
		// a guest record is never written
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(UserManager.PREFS_NAME, 0)
				.getString("users" + UserManager.DEFAULT_UID, "").isEmpty());
	}
}
