package com.soldanix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.LogoutHelper;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.testing.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A1 against the server stand-in: register, log in, the session outlives a restart, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {
	interface Cond {
		boolean ok();
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// ApiUrls reads the host setting through a prefs singleton that outlives one test's application
		ApiUrls.setHost(AppServer.start(app).host());
	}

	private static void await(Cond c) throws InterruptedException {
		for (int i = 0; i < 600 && !c.ok(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", c.ok());
	}

	private static String latestDialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(id);
		return t == null ? "" : t.getText().toString();
	}

	private void logIn(String name, String password) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.userInput.setText(name);
		login.passwordInput.setText(password);
		login.findViewById(R.id.btUrl_Login).performClick();
		await(new Cond() {
			public boolean ok() {
				return !AppSession.getInstance().getUser().isGuest();
			}
		});
	}

	@Test
	public void registerLogInRestartAndLogOut() throws Exception {
		final String phone = "13912340001";
		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		reg.phoneInput.setText(phone);
		reg.registerButton.performClick();
		await(new Cond() {
			public boolean ok() {
				return latestDialogText(R.id.txt_msg).matches("(?s).*\\d{4,}\\s*");
			}
		});
		String msg = latestDialogText(R.id.txt_msg);
		String password = msg.replaceAll("(?s).*?(\\d+)\\s*$", "$1");

		logIn(phone, password);
		int uid = AppSession.getInstance().getUser().getUid();
		// a restarted app reads the stored session
		assertEquals(uid, new UserManager(app).getUid());
		assertFalse(new UserManager(app).isGuest());

		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LogoutHelper.logout(screen, screen.getDataRequest(), new NetworkRequester.ResponseCallback() {
			public void onSuccess(String response) {
			}

			public void onError2(VolleyError error) {
			}
		});
		assertTrue(AppSession.getInstance().getUser().isGuest());
		assertTrue(new UserManager(app).isGuest());
	}
}
