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

/** S2-S7 through the app's own start: launch, tabs, home feed, auto-login, network state, host screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Application app;
	private String host;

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

	private void grant() {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
	}

	private static java.util.List<android.app.AlertDialog> updateDialogs() {
		java.util.List<android.app.AlertDialog> out = new java.util.ArrayList<>();
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d instanceof android.app.AlertDialog && "有可用更新".equals(shadowOf((android.app.AlertDialog) d).getTitle().toString())) {
				out.add((android.app.AlertDialog) d);
			}
		}
		return out;
	}

	private static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	// S2 (the guide once, then home, is AccountScreensTest's): the permission step comes first.
	@Test
	public void launchAsksForPermissionsThenOpensTheGuide() {
		ActivityController<InitializeActivity> start = Robolectric.buildActivity(InitializeActivity.class).setup();
		ShadowActivity.IntentForResult ask = shadowOf(start.get()).getNextStartedActivityForResult();
		assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
		assertTrue(!start.get().isFinishing());

		grant();
		PermissionsActivity perms = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
		assertTrue(perms.isFinishing());
		assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(perms).getResultCode());
		shadowOf(start.get()).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_GRANTED, null);
		start.pause().resume();
		assertEquals(GuideActivity.class.getName(), next(start.get()));
		assertTrue(start.get().isFinishing());
	}

	// S3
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

	// S4
	@Test
	public void homeShowsTheServersFeedAndBackTwiceExits() throws Exception {
		grant();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ListView feed = (ListView) home.findViewById(R.id.home_lv);
		Session.await(() -> ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount() > 0);

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	// S5
	@Test
	public void homeStartLogsInWithTheStoredAccount() throws Exception {
		grant();
		String phone = "13700005001";
		String password = Session.register(Robolectric.buildActivity(Activity.class).setup().get(), phone);
		AppSession.getInstance().saveAccount(phone, password, UserManager.DEFAULT_UID);
		assertTrue(AppSession.getInstance().getUser().isGuest());

		Robolectric.buildActivity(HomeActivity.class).setup();
		Session.await(() -> !AppSession.getInstance().getUser().isGuest());
		assertNotEquals(UserManager.DEFAULT_UID, AppSession.getInstance().getUser().getUid());
		assertEquals(phone, AppSession.getInstance().getUser().getAppKey());
		// the stand-in offers no update: no update dialog
		assertTrue(updateDialogs().isEmpty());
	}

	// S5: an offered update downloads through the DownloadManager and, when done, asks to install the package
	@Test
	public void updateDownloadsAndInstalls() {
		grant();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.showUpdateDialog("发现新版本", "http://" + host + "/app.apk", true);
		android.app.AlertDialog dialog = updateDialogs().get(0);
		assertTrue(!shadowOf(dialog).isCancelable());
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		long id = 0;
		while (id < 10 && shadowOf(dm).getRequest(id) == null) id++;
		android.app.DownloadManager.Request request = shadowOf(dm).getRequest(id);
		assertEquals("http://" + host + "/app.apk", shadowOf(request).getUri().toString());
		shadowOf(request).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	// S6
	@Test
	public void networkChangeSetsTheQuoteRefreshInterval() throws Exception {
		PrefUtils.init(app);
		PrefUtils.getSetPrefs().edit().putInt("MRRefreshSetWIFI2", 7).putInt("MRRefreshSetMobile2", 9).commit();
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		QM_MainActivity.launch(list, "600000");
		QM_MainActivity quote = Robolectric.buildActivity(QM_MainActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		// during trading hours the interval follows the connection
		java.lang.reflect.Field period = QM_MainActivity.class.getDeclaredField("refreshPeriod");
		period.setAccessible(true);
		period.set(quote, "0小时0分钟");

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(7000, QM_MainActivity.refreshInterval);

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(9000, QM_MainActivity.refreshInterval);

		// no connection leaves the interval as it was
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(9000, QM_MainActivity.refreshInterval);
	}

	// S6: the title bar's message icon follows the new-message broadcasts
	@Test
	public void messageReceiverSwitchesTheTitleBarIcon() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		android.widget.ImageView icon = new android.widget.ImageView(screen);
		// as TitleBarActivity.registerReceiver registers it
		android.content.IntentFilter filter = new android.content.IntentFilter("com.soldanix.push.Action_NewMassage");
		filter.addAction("com.soldanix.push.Action_NoNewMsg");
		screen.registerReceiver(new com.soldanix.action.MessageReceiver(icon), filter);
		screen.sendBroadcast(new Intent("com.soldanix.push.Action_NewMassage"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(R.drawable.btn_msg2, shadowOf(icon.getDrawable()).getCreatedFromResId());
		screen.sendBroadcast(new Intent("com.soldanix.push.Action_NoNewMsg"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(R.drawable.btn_msg, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	// S7
	@Test
	public void hostScreenSavesTheHostAndOpensTheSplash() {
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText entry = (EditText) screen.findViewById(R.id.et);
		Button save = (Button) screen.findViewById(R.id.btn);
		entry.setText("  ");
		save.performClick();
		assertEquals("mobile.host.example", entry.getText().toString());
		assertNull(next(screen));

		entry.setText(host);
		save.performClick();
		assertEquals(host, SPUtils.getInstance(screen).getSetDataSP().getString("url_ip", null));
		assertEquals(LOGOActivity.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
	}
}
