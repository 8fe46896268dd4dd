/*
 * Robolectric tests of the Me tab, the profile and password screens, follow lists and both message
 * centres. Most set a member uid on the shared AppSession, build a screen, then click views or put
 * rows into a fragment's backing list. They then check the started intent or the drawn view. Rows
 * are String arrays whose last field packs sub-fields joined by "<^>". A second getView that
 * reuses the first row's view checks that a recycled row is fully redrawn. Tests that need the
 * exact request send it to a local HttpServer through a static URL, which they restore in finally.
 */
package com.soldanix.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.data.STDataManager;
import com.soldanix.other.LoginActivity;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.widget.pulltozoomview.PullToZoomListViewEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Me tab gate and entries, password rules; follow list; expert-circle corner; message centre dots, old message centre pages. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	/** The screens' requests go to the server stand-in. */
	@org.junit.Before
	public void server() throws Exception {
	}

	/**
	 * The session is a singleton, so resetting to the guest uid keeps one test's member login out
	 * of the next.
	 */
	@After
	public void guestAgain() {
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
	}

	private static View header(PersonalCenterActivity me) {
		// The header view holds the avatar, follow and fan counts and the check-in entry.
		return ((PullToZoomListViewEx) me.findViewById(R.id.cen_scrollview)).getHeaderView();
	}

	/** The Me tab's item list is the list row after the header. */
	private static View content(PersonalCenterActivity me) {
		// Position 1 is built fresh through the adapter with no convertView, so each call returns
		// a new view.
		ListView list = ((PullToZoomListViewEx) me.findViewById(R.id.cen_scrollview)).getPullRootView();
		return list.getAdapter().getView(1, null, list);
	}

	private static Intent clickOn(PersonalCenterActivity me, View v) {
		v.performClick();
		// Returns and removes the next intent the screen started, or null when the click started
		// none.
		return Shadows.shadowOf(me).getNextStartedActivity();
	}

	@Test
	public void meTabSendsGuestsToLoginAndMembersToTheirScreens() {
		PersonalCenterActivity guest = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		// A guest tapping the wallet entry is sent to LoginActivity instead.
		Intent gate = clickOn(guest, content(guest).findViewById(R.id.cen_qianbao));
		assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

		AppSession.getInstance().getUser().setUid(3001);
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertEquals(MyTreasureActivity.class.getName(),
				clickOn(me, content(me).findViewById(R.id.cen_qianbao)).getComponent().getClassName());
		assertEquals(CattleManCircleActivity.class.getName(),
				clickOn(me, content(me).findViewById(R.id.cen_cattle_man)).getComponent().getClassName());
		Intent follows = clickOn(me, header(me).findViewById(R.id.cen_lin_guanzhu));
		assertEquals(FollowListActivity.class.getName(), follows.getComponent().getClassName());
		// The default of 0 would show if the type extra were missing; a member's follow list must
		// carry 1.
		assertEquals(1, follows.getIntExtra("type", 0));
		assertEquals(IntegralTaskActivity.class.getName(),
				clickOn(me, header(me).findViewById(R.id.cen_check_in)).getComponent().getClassName());
	}

	/** 我的收藏's 查看最新直播 opens the live room list. */
	@Test
	public void favouritesLinkOpensTheLiveRooms() {
		AppSession.getInstance().getUser().setUid(3001);
		CollectListActivity favourites = Robolectric.buildActivity(CollectListActivity.class).setup().get();
		CollectListFragment page = favourites.getCurrentFragment();
		// the ButterKnife-bound handler, called directly (its debouncing flag is static across tests)
		page.onClick(page.tvBottom);
		assertEquals(com.soldanix.live.LiveRoomListTabActivity.class.getName(),
				Shadows.shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void messageCentreShowsAndClearsUnreadDots() {
		// Type 103 lights msgCoursePoint and leaves msgSixinPoint hidden, as the two assertions
		// show.
		MessageCounter.enableMessage(103);
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		assertEquals(View.VISIBLE, centre.msgCoursePoint.getVisibility());
		assertEquals(View.GONE, centre.msgSixinPoint.getVisibility());
		// the ButterKnife-bound handler, called directly (its debouncing flag is static across tests)
		centre.onClick(centre.findViewById(R.id.msg_guanzhu));
		// After the msg_guanzhu tap, refreshing the dots hides the course dot.
		centre.refreshPushPoints();
		assertEquals(View.GONE, centre.msgCoursePoint.getVisibility());
	}

	@Test
	public void newPasswordMustBeSixCharactersAndConfirmed() {
		ChangePasswordActivity pwd = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// Each case holds the new password, the confirmation and the expected toast: empty, then 5
		// characters (under six), then two values that differ.
		String[][] cases = { { "", "", "新密码不能为空" }, { "12345", "12345", "密码长度不能小于6位" },
				{ "123456", "123457", "两次新密码输入不一致" } };
		for (String[] c : cases) {
			pwd.newPassword.setText(c[0]);
			pwd.confirmPassword.setText(c[1]);
			pwd.findViewById(R.id.bt_change_password).performClick();
			assertEquals(c[2], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void oldMessageCentreOpensOnTheTypedPageAndRoutesFollowRows() {
		AppSession.getInstance().getUser().setUid(3001);
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class,
				new Intent().putExtra("type", 102)).setup().get();
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) centre.findViewById(R.id.vp);
		// Type 102 opens the pager on page index 2.
		assertEquals(2, pages.getCurrentItem());
		centre.findViewById(R.id.msg_guanzhu).performClick();
		// Idling lets the tab switch attach MsgGuanzhuFragment before the search below.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		MsgGuanzhuFragment follow = null;
		for (Object f : centre.getSupportFragmentManager().getFragments()) {
			if (f instanceof MsgGuanzhuFragment) follow = (MsgGuanzhuFragment) f;
		}
		// a followed user's buy: type, time, name, avatar, f_10 uid, f_11, content (stock name, code, price, as the row shows them)
		follow.dataList.add(new String[] { "3", "2026-01-02 09:30", "lee", "", "42", "7", "平安银行<^>000001<^>10.80" });
		View row = follow.adapter.getView(0, null, follow.listView);
		// The avatar opens UserHomeActivity with the uid from field 4, here 42.
		row.findViewById(R.id.msg_gz_tx).performClick();
		Intent home = Shadows.shadowOf(centre).getNextStartedActivity();
		assertEquals(com.soldanix.simulatetrade.UserHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(42, ((com.soldanix.model.UserInfo2) home.getSerializableExtra("user")).uid);
		row.findViewById(R.id.msg_gz_buy).performClick();
		Intent buy = Shadows.shadowOf(centre).getNextStartedActivity();
		assertEquals(com.soldanix.simulatetrade.BuyActivity.class.getName(), buy.getComponent().getClassName());
		// The content "name<^>code<^>price" is split, and its code and name go to BuyActivity as
		// extras.
		assertEquals("000001", buy.getStringExtra("code"));
		assertEquals("平安银行", buy.getStringExtra("name"));
	}


	/** A warning row drawn in a view a system notice used shows its title (the notice hid it). */
	@Test
	public void aWarningRowInANoticesViewShowsItsTitle() {
		AppSession.getInstance().getUser().setUid(3001);
		// Type 6 opens the notice list. Its messages are replaced with one row of type 1 and one
		// of type 3.
		MsgCommentListActivity notices = Robolectric.buildActivity(MsgCommentListActivity.class,
				new Intent().putExtra("type", 6)).setup().get();
		notices.messages.clear();
		notices.messages.add(new String[] { "1", "2026-01-02 09:30", " <^>系统公告<^>1<^>欢迎加入" });
		notices.messages.add(new String[] { "3", "2026-01-02 09:31", " <^>藏宝阁<^>7<^>新宝贝上架" });
		// The type 3 row reuses the type 1 row's view as convertView, so a title the first row hid
		// must be shown again.
		View row = notices.adapter.getView(1, notices.adapter.getView(0, null, notices.xlv), notices.xlv);
		android.widget.TextView title = (android.widget.TextView) row.findViewById(R.id.title);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("藏宝阁", title.getText().toString());
	}

	/** A short 尊享操盘 row drawn in a view a course row used names its own sender and opens its own link, not the course's. */
	@Test
	public void aShortOperateRowInACourseRowsViewIsItsOwn() {
		AppSession.getInstance().getUser().setUid(3001);
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		((android.support.v4.view.ViewPager) centre.findViewById(R.id.vp)).setCurrentItem(4);
		// Idling after moving to page 4 creates CourseFragment, which lives in a child fragment
		// manager.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		CourseFragment courses = null;
		for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
			for (android.support.v4.app.Fragment g : f.getChildFragmentManager().getFragments()) {
				if (g instanceof CourseFragment) courses = (CourseFragment) g;
			}
		}
		courses.courses.clear();
		// type, time, name, avatar, uid, v, payload
		courses.courses.add(new String[] { "6", "2026-01-02 09:30", "lee", "", "42", "0", "5<^>复盘课" });
		courses.courses.add(new String[] { "14", "2026-01-02 09:31", "wang", "", "43", "0", "9<^>平安银行" });
		// The type 14 row is drawn into the type 6 row's view; name and link must come from its
		// own data.
		View row = courses.adapter.getView(1, courses.adapter.getView(0, null, courses.xlv), courses.xlv);
		assertEquals("wang", ((android.widget.TextView) row.findViewById(R.id.cbposts_name)).getText().toString());
		row.findViewById(R.id.click).performClick();
		// Its click must open MoreProductsActivity, not the course's screen.
		assertEquals(com.soldanix.operate.MoreProductsActivity.class.getName(),
				Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}

	/** A member's avatar, nickname edit icon and profile rows are controls with a size. */
	@Test
	public void membersProfileControlsHaveASize() {
		AppSession.getInstance().getUser().setUid(3001);
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		for (int id : new int[]{R.id.cen_tx, R.id.change_name, R.id.cen_lin_guanzhu, R.id.cen_lin_fensi}) {
			View v = header(me).findViewById(id);
			// The resource entry name is the failure message, so a failure names the control that
			// had no size.
			assertTrue(me.getResources().getResourceEntryName(id), v.getWidth() > 0 && v.getHeight() > 0);
		}
		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		for (int id : new int[]{R.id.grxx_tx, R.id.grxx_name, R.id.grxx_qianming, R.id.grxx_pws, R.id.grxx_account_binding}) {
			View v = info.findViewById(id);
			assertTrue(info.getResources().getResourceEntryName(id), v.getWidth() > 0 && v.getHeight() > 0);
		}
	}

	/** A member with no signature edits an empty one (the row's 未填写 was put in the field, 17 of 20 left). */
	@Test
	public void noSignatureOpensAnEmptySignatureEditor() {
		AppSession.getInstance().getUser().setUid(3001);
		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		assertEquals("未填写", ((android.widget.TextView) info.findViewById(R.id.gr_qianming)).getText().toString());
		info.findViewById(R.id.grxx_qianming).performClick();
		ChangeQianmingActivity edit = Robolectric.buildActivity(ChangeQianmingActivity.class,
				Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("", ((android.widget.EditText) edit.findViewById(R.id.qianm_et)).getText().toString());
		// The editor starts empty, and its counter shows the full limit of 20.
		assertEquals("20", ((android.widget.TextView) edit.findViewById(R.id.qianm_tv)).getText().toString());
	}

	/** The Me tab's entries are rows across the list, with the simulated account's return beside 模拟操盘. */
	@Test
	public void meTabEntriesAreRowsWithTheReturnBesideItsWord() {
		AppSession.getInstance().getUser().setUid(3001);
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		View rows = content(me);
		// Exactly 720 wide, with an unspecified height, then laid out at that size so window
		// locations are real.
		rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rows.layout(0, 0, 720, rows.getMeasuredHeight());
		assertEquals(720, rows.findViewById(R.id.cen_zt).getWidth());
		int[] word = new int[2], value = new int[2];
		rows.findViewById(R.id.cen_mncg).getLocationInWindow(word);
		rows.findViewById(R.id.cen_zongshouyi).getLocationInWindow(value);
		// Same top y and a larger x puts the return on the same row as its label, to its right.
		assertEquals(word[1], value[1]);
		assertTrue(value[0] > word[0]);
	}

	/**
	 * Searches one level of child fragments under each top-level fragment. It returns the first
	 * instance of the type, or null when that page has not been created.
	 */
	private static <T> T feed(NewMeassageActivity centre, Class<T> type) {
		for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
			for (android.support.v4.app.Fragment g : f.getChildFragmentManager().getFragments()) {
				if (type.isInstance(g)) return type.cast(g);
			}
		}
		return null;
	}

	/** A 尊享操盘 row (operate id, product, flag 1 buy, code, name, price, shares) says 买入 in the all and course feeds. */
	@Test
	public void operateRowsSayBuyOrSellByTheirFlag() {
		AppSession.getInstance().getUser().setUid(3001);
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		String[] buy = { "14", "2026-01-02 09:31", "wang", "", "43", "0", "9<^>稳健一号<^>1<^>000001<^>平安银行<^>10.80<^>100" };
		// Product in 【】, then 买入 for flag 1, name(code), price with 元 and count with 股. The all
		// feed and the course feed must build the same sentence.
		String said = "【稳健一号】买入平安银行(000001)价格10.80元数量100股";
		AllFragment all = feed(centre, AllFragment.class);
		all.rows.clear();
		all.rows.add(buy);
		View row = all.adapter.getView(0, null, all.xlv);
		assertEquals(said, ((android.widget.TextView) row.findViewById(R.id.course_name)).getText().toString());
		((android.support.v4.view.ViewPager) centre.findViewById(R.id.vp)).setCurrentItem(4);
		// The course feed exists only after page 4 is selected and the looper idles.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		CourseFragment courses = feed(centre, CourseFragment.class);
		courses.courses.clear();
		courses.courses.add(buy);
		row = courses.adapter.getView(0, null, courses.xlv);
		assertEquals(said, ((android.widget.TextView) row.findViewById(R.id.course_name)).getText().toString());
	}

	/** The list of followed broadcasters (usertype 1) draws a row with the broadcaster's name. */
	@Test
	public void followedBroadcastersAreRows() {
		AppSession.getInstance().getUser().setUid(3001);
		FollowListActivity rooms = Robolectric.buildActivity(FollowListActivity.class, new Intent().putExtra("usertype", 1)).setup().get();
		// room id, uid, name, photo, theme
		rooms.follows.add(new String[] { "7", "42", "lee", "", "短线操作" });
		// Draws the last added row, so any rows loaded earlier do not affect the check.
		View row = rooms.adapter.getView(rooms.follows.size() - 1, null, rooms.listView);
		assertEquals("lee", ((android.widget.TextView) row.findViewById(R.id.user_name)).getText().toString());
	}

	/** When a load-more of the trade feed fails, the next load-more asks for the same page again. */
	@Test
	public void aFailedLoadMoreOfTheTradesIsAskedForAgain() throws Exception {
		AppSession.getInstance().getUser().setUid(3001);
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		((android.support.v4.view.ViewPager) centre.findViewById(R.id.vp)).setCurrentItem(2);
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		TradeFragment trades = feed(centre, TradeFragment.class);
		com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// Capacity 4 is enough for the two page requests this test expects.
		java.util.concurrent.BlockingQueue<String> pages = new java.util.concurrent.ArrayBlockingQueue<String>(4);
		// a server error answers every page
		http.createContext("/", ex -> {
			// Drops everything up to the last "pageNo=", so "userId=1&p2=x&pageNo=2" records "2".
			pages.add(ex.getRequestURI().getQuery().replaceAll(".*pageNo=", ""));
			// Status 500 with length -1 sends no body.
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		http.start();
		// Kept so the finally block can restore the static URL for other tests.
		String list = com.soldanix.simulatetrade.application.ApiUrls.TRADE_LIST_URL;
		try {
			// The three %s slots are userId, p2 and pageNo, matching the query the handler parses.
			com.soldanix.simulatetrade.application.ApiUrls.TRADE_LIST_URL = "http://127.0.0.1:" + http.getAddress().getPort() + "/?userId=%s&p2=%s&pageNo=%s";
			trades.onLoadMore();
			// The first load-more asks for page 2.
			assertEquals("2", pages.poll(20, java.util.concurrent.TimeUnit.SECONDS));
			// Waits up to 500 idles for the failed reply to be handled before retrying, using the
			// application's repliesLanded check.
			for (int i = 0; i < 500 && !com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded(); i++) {
				Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			trades.onLoadMore();
			// Page 2 again: the failure did not advance the page counter.
			assertEquals("2", pages.poll(20, java.util.concurrent.TimeUnit.SECONDS));
		} finally {
			com.soldanix.simulatetrade.application.ApiUrls.TRADE_LIST_URL = list;
			http.stop(0);
		}
	}

	/** A password or register screen the user left before its reply came shows no dialog when the reply comes. */
	@Test
	public void aReplyAfterTheUserLeftShowsNoDialog() {
		PwdRetakeEmailActivity email = left(PwdRetakeEmailActivity.class);
		RegistPhoneActivity register = left(RegistPhoneActivity.class);
		PwdRetakePhoneActivity phone = left(PwdRetakePhoneActivity.class);
		PwdRetakeDoActivity reset = left(PwdRetakeDoActivity.class);
		// Clears dialogs left from setup, so any dialog seen after the idle came from a late
		// reply.
		org.robolectric.shadows.ShadowDialog.reset();
		// each screen's request answers success
		email.sendMessage(4100, "1");
		// The message codes are passed as given, each with the success reply "1".
		register.sendMessage(4099, "1");
		phone.sendMessage(4099, "1");
		reset.sendMessage(0x1009, "1");
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		org.junit.Assert.assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}

	private static <T extends android.app.Activity> T left(Class<T> screen) {
		org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen).setup();
		// finish plus pause, stop and destroy returns a destroyed screen whose handler can still
		// be sent messages.
		c.get().finish();
		c.pause().stop().destroy();
		return c.get();
	}

	/** The old nickname editor sends no "null" as its pwd, and the mail reset sends the address as typed. */
	@Test
	public void oldAccountRequestsSendAnEmptyPwdAndTheTypedAddress() throws Exception {
		com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		java.util.concurrent.BlockingQueue<String> queries = new java.util.concurrent.ArrayBlockingQueue<String>(4);
		http.createContext("/", ex -> {
			// The raw query is decoded before comparing. A plus sign sent as %2B reads back as +,
			// while a raw + decodes to a space and fails the address check.
			queries.add(java.net.URLDecoder.decode(ex.getRequestURI().getRawQuery(), "UTF-8"));
			// Every request gets the one-byte body "1".
			ex.sendResponseHeaders(200, 1);
			ex.getResponseBody().write('1');
			ex.close();
		});
		http.start();
		// Both static URLs are saved so the finally block can put them back.
		String nickname = AppConfig.Url_ChangeNickname, email = AppConfig.Url_ResetPWDEmail;
		try {
			// set after the first old screen is up: its start moves AppConfig's URLs to the host setting
			ChangeNameActivity name = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
			String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/?";
			// The URLs are replaced after ChangeNameActivity starts, because its start rewrites
			// AppConfig's URLs.
			AppConfig.Url_ChangeNickname = base + "uid=%d&pwd=%s&nickname=%s";
			AppConfig.Url_ResetPWDEmail = base + "email=%s";
			((android.widget.EditText) name.findViewById(R.id.cxx_et)).setText("小李");
			// Calls the screen's button handler directly with a null view.
			name.button(null);
			// the old screens send an empty pwd (the slot carries no credential)
			assertEquals("uid=" + STDataManager.getInstance(name).getUserData().getServerUID() + "&pwd=&nickname=小李",
					queries.poll(20, java.util.concurrent.TimeUnit.SECONDS));
			// The reset screen's next button sends the typed address through the replaced URL.
			PwdRetakeEmailActivity reset = Robolectric.buildActivity(PwdRetakeEmailActivity.class).setup().get();
			((android.widget.EditText) reset.findViewById(R.id.retake_etuser)).setText("lee+news@example.com");
			reset.findViewById(R.id.retake_next).performClick();
			assertEquals("email=lee+news@example.com", queries.poll(20, java.util.concurrent.TimeUnit.SECONDS));
		} finally {
			AppConfig.Url_ChangeNickname = nickname;
			AppConfig.Url_ResetPWDEmail = email;
			http.stop(0);
		}
	}
}
