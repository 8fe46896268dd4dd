/*
 * Drives the app's start screens and the shared services they use under Robolectric, with requests
 * going to the server that AppServer starts. Each test builds activities, acts on them with
 * clicks, key events, broadcasts or push messages, then checks which screen was started next, what
 * dialog or toast appeared, or what AppSession and the prefs now hold. Replies arrive
 * asynchronously, so tests poll with Session.await, which idles the main looper until a condition
 * holds or its time runs out. setUp must run before any activity is built so the host settings
 * already point at the server, and logOut resets the user afterwards. The private helpers read the
 * next started screen, the shown update dialogs, the rating dialog and the body of a served URL.
 */
package com.soldanix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.customStock.CustomStockActivity;
import com.soldanix.data.SPUtils;
import com.soldanix.market.MarketActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.other.GuideActivity;
import com.soldanix.other.InitializeActivity;
import com.soldanix.other.LOGOActivity;
import com.soldanix.personalcenter.PersonalCenterActivity;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.MainActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.PermissionsActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.testing.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Through the app's own start (launch, tabs, home feed and entries, rating, auto-login and update, push, network state, host screen) and the shared services it leans on (logout, account switch, phone binding, served pages). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Set anew in each setUp; permission grants, broadcasts and system services such as
	 * DownloadManager and ConnectivityManager all go through this application.
	 */
	private Application app;
	private String host;

	/**
	 * AppServer.start starts the server only on its first call but writes "url_ip" and "MarketIP"
	 * into this application's prefs on every call, so it has to run for each test's fresh
	 * application.
	 */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		host = AppServer.start(app).host();
	}

	@After
	public void logOut() {
		// the session store outlives one test's application: leave the next test a guest
		AppSession.getInstance().getUser().logout();
	}

	/**
	 * Grants the two runtime permissions the launch asks for; every test that builds HomeActivity
	 * calls it first, while the launch test calls it only after checking that the permission
	 * screen is requested.
	 */
	private void grant() {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Scans every dialog Robolectric has recorded as shown, not just the latest, and keeps the
	 * AlertDialogs titled exactly "有可用更新"; an empty list means no update was offered.
	 */
	private static java.util.List<android.app.AlertDialog> updateDialogs() {
		java.util.List<android.app.AlertDialog> out = new java.util.ArrayList<>();
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d instanceof android.app.AlertDialog && "有可用更新".equals(shadowOf((android.app.AlertDialog) d).getTitle().toString())) {
				out.add((android.app.AlertDialog) d);
			}
		}
		return out;
	}

	/**
	 * getNextStartedActivity removes the entry it returns, so each call consumes one recorded
	 * start: two calls in a row see two different starts, and null means none is left.
	 */
	private static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** What the address the app opens serves (it must be served: 200). */
	private static String fetch(String url) throws Exception {
		// getInputStream throws an IOException on an error status, so a test that fetches an
		// unserved address fails; the body is decoded as UTF-8 so that Chinese markers in the page
		// can be matched.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		try (java.io.InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * Checks only the latest dialog, and counts it as the rating dialog only while it is showing
	 * and holds an R.id.like view; after a button dismisses it, or when some other dialog came
	 * last, this returns null.
	 */
	private static android.app.Dialog gradeDialog() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && d.findViewById(R.id.like) != null ? d : null;
	}

	// Launch (the guide once, then home, is AccountScreensTest's): the permission step comes first.
	@Test
	public void launchAsksForPermissionsThenOpensTheGuide() {
		// setup() takes InitializeActivity through create and resume; it must request
		// PermissionsActivity for a result and stay open while it waits.
		ActivityController<InitializeActivity> start = Robolectric.buildActivity(InitializeActivity.class).setup();
		ShadowActivity.IntentForResult ask = shadowOf(start.get()).getNextStartedActivityForResult();
		assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
		assertTrue(!start.get().isFinishing());

		// Granting only now lets PermissionsActivity finish at once with PERMISSIONS_GRANTED as
		// its result.
		grant();
		PermissionsActivity perms = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
		assertTrue(perms.isFinishing());
		assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(perms).getResultCode());
		// The result is handed back by hand and the activity is paused and resumed; only then does
		// it start GuideActivity and finish.
		shadowOf(start.get()).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_GRANTED, null);
		start.pause().resume();
		assertEquals(GuideActivity.class.getName(), next(start.get()));
		assertTrue(start.get().isFinishing());
	}

	/**
	 * tabs and screens are parallel arrays: clicking the i-th tab must start the i-th screen, and
	 * next() consumes each start so the following tab is checked against a clean entry.
	 */
	@Test
	public void bottomTabsOpenTheirScreensFromHome() {
		grant();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		int[] tabs = {R.id.tab_zxg, R.id.tab_hq, R.id.tab_chatbar, R.id.tab_me};
		Class<?>[] screens = {CustomStockActivity.class, MarketActivity.class, MncgActivity.class, PersonalCenterActivity.class};
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			assertEquals(screens[i].getName(), next(home));
		}
		assertTrue(!home.isFinishing());
	}

	@Test
	public void homeShowsTheServersFeedAndBackTwiceExits() throws Exception {
		grant();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ListView feed = (ListView) home.findViewById(R.id.home_lv);
		// The feed list carries header views, so its adapter is a HeaderViewListAdapter; the wait
		// counts only the wrapped adapter's rows, which are the feed items from the server.
		Session.await(() -> ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount() > 0);

		// The first back press only shows the toast and leaves home open; the second, sent right
		// after, finishes it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	// The feed's pop-up ad shows over home once its picture is in; a tap routes it through AdRouter
	@Test
	public void homePopupAdShowsAndItsTapRoutes() throws Exception {
		// The pop-up is not a Dialog but a view added to the window manager, so the test reads the
		// window manager's views and waits for a second view that is visible.
		grant();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(home.getWindowManager());
		Session.await(() -> windows.getViews().size() > 1 && windows.getViews().get(1).getVisibility() == android.view.View.VISIBLE);
		android.view.ViewGroup popup = (android.view.ViewGroup) windows.getViews().get(1);
		// Child 1 of the pop-up must be the "关闭" label; child 0 is what the tap is sent to.
		assertEquals("关闭", ((android.widget.TextView) popup.getChildAt(1)).getText().toString());
		popup.getChildAt(0).performClick();
		String routed = next(home);
		// Where the tap leads depends on the ad the server sends, so either the trading hub or a
		// screen whose class name ends in TraderRankActivity passes; afterwards the pop-up view
		// must have been removed from the window manager.
		assertTrue(routed, MncgActivity.class.getName().equals(routed) || routed.endsWith("TraderRankActivity"));
		assertTrue(!windows.getViews().contains(popup));
	}

	/**
	 * saveAccount stores the phone and password with DEFAULT_UID without logging in, so the user
	 * is still a guest until HomeActivity's start logs in with the stored account.
	 */
	@Test
	public void homeStartLogsInWithTheStoredAccount() throws Exception {
		grant();
		String phone = "13700005001";
		// A bare Activity is enough to send the registration; register returns the password taken
		// from the trailing digits of the reply.
		String password = Session.register(Robolectric.buildActivity(Activity.class).setup().get(), phone);
		AppSession.getInstance().saveAccount(phone, password, UserManager.DEFAULT_UID);
		assertTrue(AppSession.getInstance().getUser().isGuest());

		Robolectric.buildActivity(HomeActivity.class).setup();
		Session.await(() -> !AppSession.getInstance().getUser().isGuest());
		// A successful login replaces DEFAULT_UID with the account's own uid and sets the app key
		// to the phone.
		assertNotEquals(UserManager.DEFAULT_UID, AppSession.getInstance().getUser().getUid());
		assertEquals(phone, AppSession.getInstance().getUser().getAppKey());
		// the stand-in offers no update: no update dialog
		assertTrue(updateDialogs().isEmpty());
	}

	// The stand-in offers a newer version (its settings): the forced update dialog downloads the
	// package it serves through the DownloadManager and, when done, asks to install it
	@Test
	public void offeredUpdateDownloadsAndInstalls() throws Exception {
		// The two system properties make the server offer an update; they are cleared in finally
		// as soon as the dialog shows, or when the wait fails, so later tests see no update.
		grant();
		System.setProperty("standin.latestVersion", "9.0");
		System.setProperty("standin.minVersion", "2.0");
		try {
			Robolectric.buildActivity(HomeActivity.class).setup();
			Session.await(() -> !updateDialogs().isEmpty());
		} finally {
			System.clearProperty("standin.latestVersion");
			System.clearProperty("standin.minVersion");
		}
		android.app.AlertDialog dialog = updateDialogs().get(0);
		// The offered update cannot be cancelled and its message names version 9.0; the positive
		// button starts the download, and idling the looper lets the enqueue happen.
		assertTrue(!shadowOf(dialog).isCancelable());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("9.0"));
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one DownloadManager request must be recorded.
		assertEquals(1, shadowOf(dm).getRequestCount());
		// The test does not know the request's id, so it tries ids from 0 up and stops at 10.
		long id = 0;
		while (id < 10 && shadowOf(dm).getRequest(id) == null) id++;
		android.app.DownloadManager.Request request = shadowOf(dm).getRequest(id);
		String apk = shadowOf(request).getUri().toString();
		// The package must come from the server's host and be served with a non-empty body.
		assertTrue(apk, apk.startsWith("http://" + host + "/"));
		assertTrue(fetch(apk).length() > 0);
		// Marking the request successful and then broadcasting ACTION_DOWNLOAD_COMPLETE with its
		// id makes the app's receiver start an ACTION_VIEW intent typed as an Android package
		// archive, recorded on the application.
		shadowOf(request).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void networkChangeSetsTheQuoteRefreshInterval() throws Exception {
		// PrefUtils must be initialised before the refresh settings are written; the stored 7 and
		// 9 come back multiplied by 1000, as 7000 for Wi-Fi and 9000 for mobile.
		PrefUtils.init(app);
		PrefUtils.getSetPrefs().edit().putInt("MRRefreshSetWIFI2", 7).putInt("MRRefreshSetMobile2", 9).commit();
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		// launch only records the start on list; that recorded intent is then used to build the
		// real quote screen.
		QM_MainActivity.launch(list, "600000");
		QM_MainActivity quote = Robolectric.buildActivity(QM_MainActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		// during trading hours the interval follows the connection
		java.lang.reflect.Field period = QM_MainActivity.class.getDeclaredField("refreshPeriod");
		// Reflection puts the private refreshPeriod into the state in which the interval follows
		// the connection whatever the clock says; renaming that field makes getDeclaredField throw
		// NoSuchFieldException.
		period.setAccessible(true);
		period.set(quote, "0小时0分钟");

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The shadow makes a connected Wi-Fi network active; the connectivity broadcast plus a
		// looper idle lets the receiver read it and set the static refreshInterval.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(7000, QM_MainActivity.refreshInterval);

		// Switching to a connected mobile network must set the mobile value, 9000.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(9000, QM_MainActivity.refreshInterval);

		// no connection leaves the interval as it was
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network the broadcast still arrives, but the interval keeps its last
		// value of 9000.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(9000, QM_MainActivity.refreshInterval);
	}

	// A push that arrives lights the title bar's message icon and fills the message store its screens read
	@Test
	public void pushLightsTheTitleBarIconAndFillsTheMessageStore() {
		// GuideDealActivity serves as a TitleBarActivity whose message icon is watched; it is
		// built before the push so it is open when the push arrives.
		com.soldanix.action.TitleBarActivity screen = Robolectric.buildActivity(com.soldanix.other.GuideDealActivity.class)
				.setup().get();
		java.util.Map<String, String> extra = new java.util.HashMap<>();
		// The extra's type "2" agrees with the leading 2 of the content.
		extra.put("type", "2");
		com.xiaomi.mipush.sdk.MiPushMessage praise = new com.xiaomi.mipush.sdk.MiPushMessage();
		praise.setExtra(extra);
		// MessageDecoder's form: type|securities code;post id;uid;nickname;praise id;yyMMddHHmmss
		praise.setContent("2|600000;41;10001;股海老张;7;261217093005");
		// The receiver is called directly, and after an idle the open screen's icon must show
		// btn_msg2.
		new com.soldanix.push.MiPushMessageReceiver().onNotificationMessageArrived(app, praise);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(R.drawable.btn_msg2, shadowOf(screen.getIvMsg().getDrawable()).getCreatedFromResId());

		// A ZanListActivity built afterwards reads the message store, so its first row must carry
		// the nickname sent in the push.
		com.soldanix.personalcenter.ZanListActivity praises = Robolectric.buildActivity(
				com.soldanix.personalcenter.ZanListActivity.class).setup().get();
		ListView list = (ListView) praises.findViewById(R.id.lv);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("股海老张", ((android.widget.TextView) row.findViewById(R.id.zan_name)).getText().toString());
		// read: the message centre says so, and the icon goes dark
		app.sendBroadcast(new Intent(com.soldanix.push.MiPushMessageReceiver.ActionNOMessage));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(R.drawable.btn_msg, shadowOf(screen.getIvMsg().getDrawable()).getCreatedFromResId());
	}

	@Test
	public void hostScreenSavesTheHostAndOpensTheSplash() {
		// MainActivity's R.id.et and R.id.btn are the host field and its save button.
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText entry = (EditText) screen.findViewById(R.id.et);
		Button save = (Button) screen.findViewById(R.id.btn);
		// A blank entry is not saved: the field is refilled with "mobile.host.example" and no
		// screen starts.
		entry.setText("  ");
		save.performClick();
		assertEquals("mobile.host.example", entry.getText().toString());
		assertNull(next(screen));

		// A real host is stored as "url_ip" in the settings prefs, LOGOActivity starts and the
		// host screen finishes.
		entry.setText(host);
		save.performClick();
		assertEquals(host, SPUtils.getInstance(screen).getSetDataSP().getString("url_ip", null));
		assertEquals(LOGOActivity.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
	}
	// A week after the first start home asks for a rating; 下次再说 asks again a week later, 吐槽 and
	// 喜欢 open the market page and never ask again; home starts again after each
	@Test
	public void rateUsButtonsAreKeptAcrossRestarts() {
		// A first start with no stored rating time shows no rating dialog.
		grant();
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(gradeDialog());
		// Setting "gradetime" one second in the past makes the next HomeActivity start ask for a
		// rating.
		PrefUtils.putSerializable("gradetime", System.currentTimeMillis() - 1000);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// R.id.no dismisses the dialog, and the immediate restart must show nothing because the
		// next ask has been moved forward.
		gradeDialog().findViewById(R.id.no).performClick();
		assertNull(gradeDialog());
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(gradeDialog());

		// Each of the other two buttons must open the market page for the app's own package and
		// stop later asks; removing "graded" afterwards lets the second button's round start again
		// from a state in which the dialog can show.
		for (int button : new int[]{R.id.complain, R.id.like}) {
			PrefUtils.putSerializable("gradetime", System.currentTimeMillis() - 1000);
			home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			gradeDialog().findViewById(button).performClick();
			assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
			Robolectric.buildActivity(HomeActivity.class).setup();
			assertNull(gradeDialog());
			PrefUtils.removeUserData("graded");
		}
	}

	// A guest's start logs the app's guest account in, with no error
	@Test
	public void guestStartLogsTheGuestInWithoutAnError() throws Exception {
		// The guest login has no visible outcome, so the wait ends on either the "isShowInvite"
		// user pref being written or any toast; the test then requires that no toast appeared and
		// that the uid is still DEFAULT_UID.
		grant();
		Robolectric.buildActivity(HomeActivity.class).setup();
		Session.await(() -> PrefUtils.getUserPrefs().contains("isShowInvite") || ShadowToast.shownToastCount() > 0);
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(UserManager.DEFAULT_UID, AppSession.getInstance().getUser().getUid());
	}

	// The live rooms and latest buys of the header open what they name; 藏宝阁 opens the server's
	// page, 股票开户 the account-opening screen
	@Test
	public void homeEntriesOpenWhatTheyName() throws Exception {
		grant();
		// five traders buy, as BuyActivity sends it: more latest buys than live rooms
		for (int uid = 5201; uid <= 5205; uid++) {
			// Each order is posted straight to the server over HttpURLConnection, with the uid and
			// 0 filled into SUBMIT_ORDER_URL; a reply without "rc":"1" fails the test before home
			// is built.
			java.net.HttpURLConnection order = (java.net.HttpURLConnection) new java.net.URL(String.format(
					com.soldanix.simulatetrade.application.ApiUrls.SUBMIT_ORDER_URL, uid, 0)).openConnection();
			order.setDoOutput(true);
			order.getOutputStream().write("stockcode=600000&prize=0&buycount=100".getBytes("UTF-8"));
			assertTrue(new String(order.getInputStream().readAllBytes(), "UTF-8").contains("\"rc\":\"1\""));
		}
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView live = (ListView) home.findViewById(R.id.home_live_lv);
		ListView deals = (ListView) home.findViewById(R.id.home_deal_lv);
		// Both lists fill from separate replies, so the wait needs rows in each.
		Session.await(() -> live.getAdapter().getCount() > 0 && deals.getAdapter().getCount() > 0);

		android.view.View room = live.getAdapter().getView(0, null, live);
		String name = ((android.widget.TextView) room.findViewById(R.id.tv_item_home_title)).getText().toString();
		assertTrue(name.length() > 0);
		// Clicking the first room must start LiveRoomTabActivity and leave the chosen room on
		// MyApplication with a positive lid.
		live.performItemClick(room, 0, 0);
		assertEquals(com.soldanix.live.LiveRoomTabActivity.class.getName(), next(home));
		assertTrue(((com.soldanix.simulatetrade.application.MyApplication) app).getRoom().lid > 0);

		// each latest buy opens its trader's hub, past the live rooms' count too
		int last = deals.getAdapter().getCount() - 1;
		// The last deal's position is at least the live list's count, so the click reaches a row
		// past any live-room position.
		assertTrue(last >= live.getAdapter().getCount());
		android.view.View row = deals.getAdapter().getView(last, null, deals);
		deals.performItemClick(row, last, last);
		Intent hub = shadowOf(home).getNextStartedActivity();
		// The hub intent carries the trader as a serialized UserInfo2 under "user", whose nickName
		// must match the clicked row's deal_name.
		assertEquals(MncgActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals(((android.widget.TextView) row.findViewById(R.id.deal_name)).getText().toString(),
				((com.soldanix.model.UserInfo2) hub.getSerializableExtra("user")).nickName);

		android.widget.GridView tiles = (android.widget.GridView) home.findViewById(R.id.home_vp_gv);
		// Tiles are clicked by position without a view: position 1 must start HelpActivity with a
		// served page holding "藏宝阁" under "urlid", and position 6 must start RealTradeActivity.
		tiles.performItemClick(null, 1, 1);
		Intent treasure = shadowOf(home).getNextStartedActivity();
		assertEquals(com.soldanix.other.HelpActivity.class.getName(), treasure.getComponent().getClassName());
		assertTrue(fetch(treasure.getStringExtra("urlid")).contains("藏宝阁"));
		tiles.performItemClick(null, 6, 6);
		assertEquals(com.soldanix.realTrade.RealTradeActivity.class.getName(), next(home));
	}

	// 退出登录 on the Me tab ends on the login screen as a guest
	@Test
	public void logoutFromTheMeTabEndsOnTheLoginScreen() throws Exception {
		// Session.logIn returns only after AppSession holds the phone, so the Me page is built for
		// a logged-in user.
		grant();
		Session.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "13700005003");
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		// The Me page's rows live in the inner list of the pull-to-zoom view; the logout button is
		// in row 1.
		ListView items = ((com.soldanix.widget.pulltozoomview.PullToZoomListViewEx) me.findViewById(R.id.cen_scrollview))
				.getPullRootView();
		// the page's own profile reply lands first, as a user reads the page before tapping (a reply after
		// the logout would set the account again)
		Session.await(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
		items.getAdapter().getView(1, null, items).findViewById(R.id.cen_logout).performClick();
		// Logging out finishes the page asynchronously; it must then start LoginActivity with the
		// user left a guest.
		Session.await(me::isFinishing);
		assertEquals(com.soldanix.other.LoginActivity.class.getName(), next(me));
		assertTrue(AppSession.getInstance().getUser().isGuest());
	}

	// The account screen switches to the account tapped and logs it in
	@Test
	public void accountScreenSwitchesToTheTappedAccount() throws Exception {
		// first keeps the uid of the first account so its row can be found later.
		grant();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		int first = Session.logIn(host, "13700005004");
		// another account added (AddUserActivity logs in from a guest session)
		AppSession.getInstance().getUser().logout();
		Session.logIn(host, "13700005005");

		com.soldanix.other.UserManageActivity accounts = Robolectric.buildActivity(com.soldanix.other.UserManageActivity.class)
				.setup().get();
		ListView list = (ListView) accounts.findViewById(R.id.lv);
		// Footer rows are left out of the scan; at ends on the row whose user_name reads "user"
		// followed by the first uid, or stays -1 when none does.
		int at = -1;
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (("user" + first).equals(((android.widget.TextView) row.findViewById(R.id.user_name)).getText().toString())) at = i;
		}
		assertTrue(at >= 0);
		// Clicking that row must log that account in: the wait ends when the uid equals first, and
		// the app key must be its phone.
		list.performItemClick(null, at, 0);
		Session.await(() -> AppSession.getInstance().getUser().getUid() == first);
		assertEquals("13700005004", AppSession.getInstance().getUser().getAppKey());
	}

	// A first password login leads to the new-user setup, and the phone the account is bound to
	// lets the user post without the bind-phone prompt
	@Test
	public void passwordLoginOpensTheSetupAndKnowsTheBoundPhone() throws Exception {
		// The account is registered without logging in, so the login screen performs this
		// account's first login.
		grant();
		String phone = "13700005006";
		String password = Session.register(Robolectric.buildActivity(Activity.class).setup().get(), phone);
		com.soldanix.other.LoginActivity login = Robolectric.buildActivity(com.soldanix.other.LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edUser)).setText(phone);
		((EditText) login.findViewById(R.id.edPassword)).setText(password);
		// The login button sends the typed phone and password.
		login.findViewById(R.id.btUrl_Login).performClick();
		// The wait ends on the first recorded start, which for a first login must be
		// RecommendGaoShouActivity; the bound-phone flag can be set later, hence the second wait.
		Session.await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(com.soldanix.other.RecommendGaoShouActivity.class.getName(), next(login));
		Session.await(() -> AppSession.getInstance().getUser().isPhoneBound());

		com.soldanix.bbs.BBSActivity forum = Robolectric.buildActivity(com.soldanix.bbs.BBSActivity.class).setup().get();
		// With the phone bound, customImg on the forum must start EditPostActivity directly rather
		// than asking for a phone to be bound.
		forum.customImg(null);
		assertEquals(com.soldanix.bbs.EditPostActivity.class.getName(), next(forum));

		// the next login is not the first: back to the caller, no setup
		com.soldanix.other.LoginActivity again = Robolectric.buildActivity(com.soldanix.other.LoginActivity.class).setup().get();
		((EditText) again.findViewById(R.id.edUser)).setText(phone);
		((EditText) again.findViewById(R.id.edPassword)).setText(password);
		// The second login must finish the screen without starting any screen.
		again.findViewById(R.id.btUrl_Login).performClick();
		Session.await(again::isFinishing);
		assertNull(next(again));
	}

	// A comment left unsent is there when the comment box opens again
	@Test
	public void articleCommentDraftComesBack() {
		// Both opens use this same intent, for article 41.
		Intent box = new Intent(app, com.soldanix.tzgd.TzgdCommentActivity.class).putExtra("id", 41);
		Activity first = Robolectric.buildActivity(com.soldanix.tzgd.TzgdCommentActivity.class, box).setup().get();
		((EditText) first.findViewById(R.id.tc_edt)).setText("先写一半");
		// Clicking the R.id.content view closes the box without sending; the next box for the same
		// intent must show the unsent text.
		first.findViewById(R.id.content).performClick();
		assertTrue(first.isFinishing());
		Activity again = Robolectric.buildActivity(com.soldanix.tzgd.TzgdCommentActivity.class, box).setup().get();
		assertEquals("先写一半", ((EditText) again.findViewById(R.id.tc_edt)).getText().toString());
	}

	// The help centre's pages, the level help and the shop open pages the server serves
	@Test
	public void helpLevelAndShopPagesAreServed() throws Exception {
		// Each FAQ entry must start a page on the server's host whose body holds a title tag.
		com.soldanix.other.FAQActivity faq = Robolectric.buildActivity(com.soldanix.other.FAQActivity.class).setup().get();
		for (int entry : new int[]{R.id.faq_mncg, R.id.faq_live, R.id.faq_caifu, R.id.faq_hq, R.id.faq_kline}) {
			faq.findViewById(entry).performClick();
			Intent page = shadowOf(faq).getNextStartedActivity();
			// Some entries pass the address as "urlid" and others as "url", so both extras are
			// read.
			String url = page.hasExtra("urlid") ? page.getStringExtra("urlid") : page.getStringExtra("url");
			assertTrue(url, url.startsWith("http://" + host + "/") && fetch(url).contains("<title>"));
		}
		// 直播帮助 opens the live rooms' own help
		faq.findViewById(R.id.faq_live).performClick();
		assertTrue(fetch(shadowOf(faq).getNextStartedActivity().getStringExtra("urlid")).contains("<title>直播说明</title>"));
		com.soldanix.personalcenter.BonusActivity level = Robolectric.buildActivity(com.soldanix.personalcenter.BonusActivity.class)
				.setup().get();
		// Calling customImg with a null view must start a page whose served body contains "等级".
		level.customImg(null);
		assertTrue(fetch(shadowOf(level).getNextStartedActivity().getStringExtra("urlid")).contains("等级"));
		com.soldanix.personalcenter.ShopActivity shop = Robolectric.buildActivity(com.soldanix.personalcenter.ShopActivity.class)
				.setup().get();
		// The shop loads its page into a WebView, so the shadow's last loaded URL is fetched and
		// must contain "实物兑换".
		String url = shadowOf((android.webkit.WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(fetch(url).contains("实物兑换"));
		// the trading hub's help icon in its title bar
		MncgActivity hub = Robolectric.buildActivity(MncgActivity.class).setup().get();
		hub.findViewById(R.id.head_img2).performClick();
		Intent help;
		// The help icon's click can be preceded by other recorded starts, so intents are taken
		// until one whose class name ends in HelpActivity, whose page must contain "帮助中心".
		while (!(help = shadowOf(hub).getNextStartedActivity()).getComponent().getClassName().endsWith("HelpActivity")) { }
		assertTrue(fetch(help.getStringExtra("urlid")).contains("帮助中心"));
	}
}
