/*
 * Exercises push handling under Robolectric. The MiPush and Huawei receivers mark an arriving
 * notification's type unread in MessageCounter and raise a badge stored through PrefUtils.
 * PushIntentRouter turns a payload map into the screen to open, and the MiPush receiver retries
 * failed register, alias and subscribe commands. setUp resets this shared state before each test,
 * so counts do not leak from one test into the next. A shadow of MiPushClient records the SDK
 * calls as strings, so retries can be compared as a list.
 */
package com.soldanix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.soldanix.other.GameDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.push.huawei.HuaweiPushReceiver;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.application.MyApplication;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push arrival counts unread types and the badge; a click routes by type (PushIntentRouter). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the click report goes to the server stand-in
		PrefUtils.init(app);
		PrefUtils.putSetData("badgeNum", 0);
		// MessageCounter flags outlive a test, so types 0 to 29 are all cleared; without this, the
		// assertFalse checks could see a flag set by an earlier test.
		for (int t = 0; t < 30; t++) MessageCounter.disableMessage(t);
	}

	/**
	 * Builds a MiPush message whose extra map carries the keys the receiver and router read; a
	 * null url goes into the map as a null value.
	 */
	private static MiPushMessage message(String type, String id, String title, String url) {
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("type", type);
		extra.put("id", id);
		extra.put("title", title);
		extra.put("url", url);
		MiPushMessage m = new MiPushMessage();
		m.setExtra(extra);
		m.setContent("c");
		return m;
	}

	@Test
	public void miPushArrivalCountsAndClickOpensTheTypesScreen() {
		MiPushMessageReceiver receiver = new MiPushMessageReceiver();
		// Type 3 sets its unread flag and lifts the badge from 0 to 1.
		receiver.onNotificationMessageArrived(app, message("3", "1", "t", null));
		assertTrue(MessageCounter.isMessageEnabled(3));
		assertEquals(1, PrefUtils.getSetPrefs().getInt("badgeNum", 0));

		// types 10, 11 and 12 touch neither the badge nor the counter
		receiver.onNotificationMessageArrived(app, message("11", "42", "contest", null));
		assertFalse(MessageCounter.isMessageEnabled(11));
		assertEquals(1, PrefUtils.getSetPrefs().getInt("badgeNum", 0));

		// Clicking a type 11 message opens the contest detail screen with type 1 and the id parsed
		// from the string "42".
		receiver.onNotificationMessageClicked(app, message("11", "42", "contest", null));
		Intent started = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("type", 0));
		assertEquals(42, started.getIntExtra("id", 0));
	}

	@Test
	public void routerSendsWebPagesToHelpAndUnknownTypesHome() {
		Map<String, String> web = new HashMap<String, String>();
		web.put("type", "6");
		web.put("url", "http://127.0.0.1/page");
		web.put("title", "公告");
		// Type 6 carries a web page: the router opens HelpActivity and passes the url under the
		// key urlid.
		new PushIntentRouter(app, PushIntentRouter.MIPUSH_CHANNEL).handleMap(web);
		Intent started = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1/page", started.getStringExtra("urlid"));

		Map<String, String> unknown = new HashMap<String, String>();
		unknown.put("type", "99");
		// A type the router does not know, such as 99, falls back to HomeActivity.
		new PushIntentRouter(app, PushIntentRouter.MIPUSH_CHANNEL).handleMap(unknown);
		assertEquals(HomeActivity.class.getName(),
				Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void huaweiPushCountsTypesButTenToTwelve() {
		HuaweiPushReceiver receiver = new HuaweiPushReceiver();
		// The Huawei payload arrives as the bytes of a JSON object.
		receiver.onPushMsg(app, "{\"type\":\"5\",\"id\":\"9\"}".getBytes(), new android.os.Bundle());
		assertTrue(MessageCounter.isMessageEnabled(5));
		// onPushMsg returns false for type 12 and leaves its flag off, while the type 5 flag from
		// the previous call keeps isAnyMessageEnabled true.
		assertFalse(receiver.onPushMsg(app, "{\"type\":\"12\",\"id\":\"9\"}".getBytes(), new android.os.Bundle()));
		assertFalse(MessageCounter.isMessageEnabled(12));
		assertTrue(MessageCounter.isAnyMessageEnabled());

		// a click opens HuaweiPushActivity with the payload in "data"; it routes by type and clears the dot
		String data = android.net.Uri.encode("{\"type\":\"5\",\"id\":\"9\"}");
		// The payload is URL-encoded into the data query parameter of a view intent; setup runs
		// the activity's creation, which must route type 5 to PrivateMessageActivity and clear its
		// flag.
		org.robolectric.Robolectric.buildActivity(com.soldanix.push.huawei.HuaweiPushActivity.class,
				new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("cf8://push?data=" + data))).setup();
		assertFalse(MessageCounter.isMessageEnabled(5));
		assertEquals(com.soldanix.live.PrivateMessageActivity.class.getName(),
				Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anOpenedHuaweiNotificationNeverTakesTheBadgeBelowZero() {
		// no message was counted (types 10 to 12 never are), so the open finds the badge at 0
		new HuaweiPushReceiver().onEvent(app, com.huawei.hms.support.api.push.PushReceiver.Event.NOTIFICATION_OPENED, new android.os.Bundle());
		// The stored badge must still read 0, not -1.
		assertEquals(0, PrefUtils.getSetPrefs().getInt("badgeNum", 0));
	}

	/** Notes what the app asks of the push SDK. */
	@Implements(MiPushClient.class)
	public static class PushCalls {
		/**
		 * Static so the static shadow methods can append to it; it lasts across tests, so each
		 * test that uses the shadow clears it first.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void registerPush(android.content.Context context, String appId, String appKey) {
			calls.add("register " + appId + " " + appKey);
		}

		@Implementation
		protected static void setAlias(android.content.Context context, String alias, String category) {
			calls.add("alias " + alias);
		}

		@Implementation
		protected static void subscribe(android.content.Context context, String topic, String category) {
			calls.add("subscribe " + topic);
		}
	}

	/**
	 * Builds a result for the given command carrying a failing result code.
	 */
	private static MiPushCommandMessage failed(String command) {
		MiPushCommandMessage m = new MiPushCommandMessage();
		m.setCommand(command);
		m.setResultCode(70000001);
		return m;
	}

	@Test
	@Config(shadows = PushCalls.class)
	public void aFailedFirstRegistrationIsTriedAgainForTheSameApp() {
		PushCalls.calls.clear();
		new MiPushMessageReceiver().onReceiveRegisterResult(app, failed(MiPushClient.COMMAND_REGISTER));
		// Advancing the main looper by 60 seconds runs any delayed retry; exactly one register
		// call with the app's Xiaomi id and key must come of it.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
		assertEquals(Arrays.asList("register " + MyApplication.XIAOMI_APP_ID + " " + MyApplication.XIAOMI_APP_KEY),
				PushCalls.calls);
	}

	@Test
	@Config(shadows = PushCalls.class)
	public void aTopicThatKeepsFailingIsAskedForAtMostThreeTimesMore() {
		PushCalls.calls.clear();
		MiPushCommandMessage refused = failed(MiPushClient.COMMAND_SUBSCRIBE_TOPIC);
		refused.setCommandArguments(Arrays.asList("news"));
		// Five failures lead to only three subscribe calls, so the retries for a topic stop at
		// three.
		for (int i = 0; i < 5; i++) new MiPushMessageReceiver().onCommandResult(app, refused);
		assertEquals(Arrays.asList("subscribe news", "subscribe news", "subscribe news"), PushCalls.calls);
	}

	@Test
	@Config(shadows = PushCalls.class)
	public void aFailedAliasIsAskedForAgainAMinuteLaterWithoutHoldingTheCallback() {
		PushCalls.calls.clear();
		MiPushCommandMessage refused = failed(MiPushClient.COMMAND_SET_ALIAS);
		refused.setCommandArguments(Arrays.asList("u1"));
		new MiPushMessageReceiver().onCommandResult(app, refused);
		assertTrue(PushCalls.calls.isEmpty()); // the callback returns at once, asking nothing yet
		// The retry is posted with a delay; a minute of looper time lets it run once.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
		assertEquals(Arrays.asList("alias u1"), PushCalls.calls);
	}

	@Test
	public void aPushSettingWithoutItsStateIsLeftOutOfTheList() {
		PushSettingActivity settings = org.robolectric.Robolectric.buildActivity(PushSettingActivity.class).setup().get();
		// Of the entries split by <|>, only one has its name and state; the one that lacks its
		// state is left out, so a single item remains.
		settings.applySettings("1<|><|>1<~>自选股提醒<~>1<|>2<~>直播提醒");
		assertEquals(1, settings.settingItems.size());
	}
}
