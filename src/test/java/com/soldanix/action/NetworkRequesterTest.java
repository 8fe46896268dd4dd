/*
 * Drives NetworkRequester against a server started for each test, with ApiUrls pointed at its host
 * and uid 1001 set. A Reply records the one answer a request gets, and await idles the main looper
 * until the answer arrives. RequestCallback is checked on replies split at <|>: status 1 passes
 * field 3 to the listener, and any other status shows field 1 as a toast.
 */
package com.soldanix.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The app API client against the stand-in server, and the `<|>` reply rules built on it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequesterTest {

	StandInServer server;
	Activity activity;

	/** Records the one reply a request gets. */
	static class Reply implements NetworkRequester.ResponseCallback {
		String body;
		VolleyError error;

		@Override
		public void onSuccess(String response) {
			body = response;
		}

		@Override
		public void onError2(VolleyError e) {
			error = e;
		}

		/**
		 * Done when either callback has fired.
		 */
		boolean done() {
			return body != null || error != null;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		ApiUrls.setHost(server.host());
		AppSession.getInstance().getUser().setUid(1001);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Up to 500 rounds of idling and 10 ms sleeps, about 5 seconds; it returns without failing, so
	 * a timeout shows up in the assertions that follow.
	 */
	static void await(Reply r) throws InterruptedException {
		for (int i = 0; i < 500 && !r.done(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void getUnderEveryCallerNameReachesTheServer() throws Exception {
		NetworkRequester requester = new NetworkRequester(activity);
		Reply viaRequest = new Reply();
		Reply viaGet = new Reply();
		// request and get are sent to the same URL, and each must come back with the same body.
		requester.request(ApiUrls.PAY_FEE_URL, viaRequest);
		requester.get(ApiUrls.PAY_FEE_URL, viaGet);
		await(viaRequest);
		await(viaGet);
		assertEquals("1<|><|>0<|>0", viaRequest.body);
		assertEquals("1<|><|>0<|>0", viaGet.body);
	}

	@Test
	public void postSendsTheFormAndHandsBackTheReplySections() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", "nobody");
		params.put("password", "wrong");
		Reply reply = new Reply();
		new NetworkRequester(activity).post(params, ApiUrls.LOGIN_URL, reply);
		await(reply);
		// The pipe is escaped because split takes a regex, where a bare | means alternation.
		String[] sections = reply.body.split("<\\|>");
		// the refused login: status -1, then its message and the quote hosts
		assertEquals("-1", sections[0]);
		assertTrue(sections.length >= 3 && sections[1].length() > 0);
	}

	@Test
	public void unknownAddressEndsInTheErrorCallback() throws Exception {
		Reply reply = new Reply();
		// The server does not know this member, so only the error side is filled.
		new NetworkRequester(activity).requestGet("http://" + server.host() + "/api/NO_SUCH_MEMBER", reply);
		await(reply);
		assertNull(reply.body);
		assertTrue(reply.error != null);
	}

	@Test
	public void statusOneHandsFieldThreeOnOtherwiseTheMessageIsShown() {
		final String[] got = new String[1];
		RequestCallback cb = new RequestCallback(activity, new NetworkRequester(activity), 2,
				new RequestCallback.ResultListener() {
					@Override
					public void onResult(String result) {
						got[0] = result;
					}
				});
		// The fields are 1, ok, x, 42; status 1 hands index 3 to the listener.
		cb.onSuccess("1<|>ok<|>x<|>42");
		assertEquals("42", got[0]);

		got[0] = null;
		// Status -1: the listener is not called, and the second field becomes the toast.
		cb.onSuccess("-1<|>请先登录");
		assertNull(got[0]);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		// An empty reply reaches neither the listener nor a status path, so got stays null.
		cb.onSuccess("");
		assertNull(got[0]);
	}
}
