package com.soldanix.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.soldanix.action.LoginManager;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's own registration and login (SEND_CODE_URL, then LoginManager) against the stand-in server. */
public final class Session {
	interface Cond {
		boolean ok();
	}

	private Session() {
	}

	static void await(Cond c) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !c.ok() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", c.ok());
	}

	/** One request through the app's requester (POST when params are given); the reply, which must succeed. */
	static String call(Activity activity, String url, Map<String, String> params) throws InterruptedException {
		final AtomicReference<String> reply = new AtomicReference<>();
		NetworkRequester.ResponseCallback done = new NetworkRequester.ResponseCallback() {
			public void onSuccess(String response) {
				reply.set(response);
			}

			public void onError2(VolleyError error) {
				reply.set("error " + error);
			}
		};
		if (params == null) new NetworkRequester(activity).requestGet(url, done);
		else new NetworkRequester(activity).requestPost(params, url, done);
		await(() -> reply.get() != null);
		assertTrue(url + " -> " + reply.get(), reply.get().startsWith("1<|>"));
		return reply.get();
	}

	/** Registers the phone by the app's request; the reply tells the password. */
	static String register(Activity activity, String phone) throws InterruptedException {
		Map<String, String> params = new HashMap<>();
		params.put("mobile", phone);
		return call(activity, ApiUrls.SEND_CODE_URL, params).replaceAll("(?s).*?(\\d+)\\s*$", "$1");
	}

	/** Registers and logs in through LoginManager, which stores the session and asks for the profile; returns the uid. */
	public static int logIn(Activity activity, String phone) throws InterruptedException {
		String password = register(activity, phone);
		new LoginManager(activity, phone, password);
		await(() -> phone.equals(AppSession.getInstance().getUser().getMobile()));
		return AppSession.getInstance().getUser().getUid();
	}
}
