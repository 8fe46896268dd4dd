/*
 * Opens the app's screens with the extras their callers put, for a user logged in through Session,
 * and collects the problems in a list instead of stopping at the first one. Tests build intents
 * with to (explicit class plus typed extras) or with link/opensLink (resolved through the
 * manifest's filters) and pass them to opens. opens builds the activity, runs the main looper
 * while replies arrive, checks and draws the screen, destroys it and drains leftover work; routes
 * does the same for screens that only forward. check then fails the test with every collected
 * line. logIn runs before each test and logOut after it, so each test starts with its own user.
 */
package com.soldanix.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.soldanix.core.AppSession;
import com.soldanix.customStock.StockGroup;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.ThreadFloor;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each screen a user reaches opens as its caller starts it (the extras its caller puts), for a
 * logged-in user against the stand-in server: no crash, no missing resource, not finished, content shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The counter is static, so it keeps counting across test instances while the class stays
	 * loaded. Each logIn gets a new phone number: first 13700005100, then 13700005101.
	 */
	private static int phones = 0;
	private Application app;
	/**
	 * This is the uid that Session.logIn returned. After each screen, opens compares the session's
	 * current uid with it and prints any screen that changed the user.
	 */
	private int uid;
	/**
	 * opens, opensLink and routes add one line for each failing screen, and check asserts at the
	 * end that the list is empty.
	 */
	private final List<String> failures = new ArrayList<>();

	@Before
	public void logIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The permissions are granted before any screen starts, so screens that check them find
		// them granted.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		// A plain activity is built only to give Session.logIn an Activity to work from.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		uid = Session.logIn(host, "1370000" + (5100 + phones++));
	}

	@After
	public void logOut() {
		// the session store outlives one test's application: leave the next test a guest
		AppSession.getInstance().getUser().logout();
	}

	/**
	 * Extras come as alternating key and value, e.g. to("x.Y", "type", 1, "name", "a") puts int
	 * type=1 and String name="a". An odd count throws ArrayIndexOutOfBoundsException. A value that
	 * is not Integer, Boolean, String or Serializable throws ClassCastException here, outside
	 * opens' try, so it fails the test at once.
	 */
	private Intent to(String cls, Object... extras) {
		Intent i = new Intent().setClassName(app, "com.soldanix." + cls);
		for (int k = 0; k < extras.length; k += 2) {
			String key = (String) extras[k];
			Object v = extras[k + 1];
			// Branching on the runtime type picks the matching putExtra overload. Anything else,
			// including arrays and lists, falls through to the Serializable overload.
			if (v instanceof Integer) i.putExtra(key, (Integer) v);
			else if (v instanceof Boolean) i.putExtra(key, (Boolean) v);
			else if (v instanceof String) i.putExtra(key, (String) v);
			else i.putExtra(key, (Serializable) v);
		}
		return i;
	}

	/** A deep link as a web page opens it: resolved through the manifest's intent filters. */
	private Intent link(String uri) {
		// Adding BROWSABLE makes only intent filters that declare that category match, just as for
		// a link tapped in a web page.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
		android.content.pm.ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
		// resolveActivity gives null when no filter matches. Otherwise the resolved class is
		// pinned on the intent, so opens can read getComponent.
		return r == null ? null : i.setClassName(app, r.activityInfo.name);
	}

	/**
	 * A link that resolves to another screen or to none is recorded as a failure and is not
	 * opened, so a change to a manifest filter shows up by name.
	 */
	private void opensLink(String uri, String cls) {
		Intent i = link(uri);
		if (i == null || !i.getComponent().getClassName().equals("com.soldanix." + cls)) {
			failures.add("link " + uri + ": resolves to " + (i == null ? "nothing" : i.getComponent().getClassName()));
		} else {
			opens(i);
		}
	}

	/**
	 * This is read at each call, so the "user" extra carries the user info of the session logged
	 * in for this test.
	 */
	private UserInfo2 me() {
		return AppSession.getInstance().getUser().getUserInfo();
	}

	/**
	 * Walks the cause chain and returns the first throwable that has a frame in app code, paired
	 * with that frame. App code here is com.soldanix outside this test package, com.cf8 or
	 * cn.ixrira.
	 */
	private static String appFrame(Throwable t) {
		for (Throwable c = t; c != null; c = c.getCause()) {
			for (StackTraceElement e : c.getStackTrace()) {
				String n = e.getClassName();
				if ((n.startsWith("com.soldanix.") && !n.startsWith("com.soldanix.start.")) || n.startsWith("com.cf8.")
						|| n.startsWith("cn.ixrira.")) return c + " at " + e;
			}
		}
		// If no frame is in app code, the outer throwable's top frame is used, or only its text
		// when the stack trace is empty.
		StackTraceElement[] top = t.getStackTrace();
		return t + (top.length > 0 ? " at " + top[0] : "");
	}

	/** Draws the screen as the display would, so the views' onDraw runs. */
	private static void draw(Activity a) {
		android.view.View root = a.getWindow().getDecorView();
		// A decor view that was never laid out has zero size, and createBitmap rejects zero. In
		// that case 480×800 is used.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		// The bitmap is thrown away: only the draw pass through each view matters.
		root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/** Starts the screen, lets the stand-in's replies arrive, then checks it stays with its content. */
	@SuppressWarnings("unchecked")
	private void opens(Intent intent) {
		String name = intent.getComponent().getClassName();
		Activity a = null;
		// The toast count is taken before start, so the check at the end reports only toasts this
		// screen showed.
		int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
		try {
			// a device starts only what the manifest registers
			app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
			// The activity is built from the intent's class name with the intent attached. setup()
			// runs create, start and resume, and any exception there is caught below.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
			a = c.get();
			// Four rounds of idle plus a 60 ms real sleep give replies from other threads about
			// 240 ms to post to the main looper. The final idle runs whatever the last sleep let
			// in.
			for (int i = 0; i < 4; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(60);
			}
			shadowOf(Looper.getMainLooper()).idle();
			// android.R.id.content is the frame that setContentView fills, so having no children
			// means no layout was set.
			ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
			// A finished screen is reported first. A screen is drawn only if it is still running
			// and shows content.
			if (a.isFinishing()) failures.add(name + ": finished at once");
			else if (content == null || content.getChildCount() == 0) failures.add(name + ": shows no content");
			else draw(a);
			// Each screen is destroyed before the next opens, then leftover main-looper work is
			// run, so a crash in teardown is blamed on this screen.
			c.pause().stop().destroy();
			drainAfterClose();
			// A changed uid is only printed, not added to failures.
			if (AppSession.getInstance().getUser().getUid() != uid) {
				System.out.println("SESSION " + name + ": uid now " + AppSession.getInstance().getUser().getUid());
			}
			if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
				System.out.println("TOAST " + name + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		} catch (Throwable t) {
			// Catching Throwable also records errors such as a missing resource. The message tells
			// failures before the activity existed (lookup or build) from failures after it
			// started.
			t.printStackTrace(System.out);
			failures.add(name + (a == null ? ": " : " (after start): ") + appFrame(t));
		}
	}

	/**
	 * Runs what is left on the main looper. Robolectric still delivers a broadcast that was queued
	 * before the screen unregistered its receiver; Android drops it, so such a delivery is skipped.
	 */
	private static void drainAfterClose() throws Throwable {
		// Returns at the first idle that completes, and gives up quietly after 20 attempts that
		// each ended in a late broadcast.
		for (int i = 0; i < 20; i++) {
			try {
				shadowOf(Looper.getMainLooper()).idle();
				return;
			} catch (Throwable t) {
				// A throwable counts as late only if one of its frames is ShadowInstrumentation's
				// postIntent lambda. Any other throwable is rethrown to the caller.
				boolean late = false;
				for (StackTraceElement e : t.getStackTrace()) {
					late |= e.getClassName().equals("org.robolectric.shadows.ShadowInstrumentation")
							&& e.getMethodName().startsWith("lambda$postIntent");
				}
				if (!late) throw t;
				System.out.println("LATE broadcast to a closed screen skipped: " + appFrame(t));
			}
		}
	}

	/** A screen that only routes: it finishes after starting the target, which then opens. */
	@SuppressWarnings("unchecked")
	private void routes(Intent intent, String target) {
		// Here the looper is not run with waits. The started intent is looked up first on the
		// activity's shadow, then on the application's for starts made through the app context.
		// Two conditions must hold: the screen has finished, and the target matches by full class
		// name. Failures inside the opens that follows are recorded by opens itself.
		String name = intent.getComponent().getClassName();
		try {
			Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next == null) next = shadowOf(app).getNextStartedActivity();
			if (!a.isFinishing()) failures.add(name + ": did not finish");
			else if (next == null || !target.equals(next.getComponent().getClassName()))
				failures.add(name + ": routed to " + (next == null ? "nothing" : next.getComponent().getClassName()));
			else opens(next);
		} catch (Throwable t) {
			failures.add(name + ": " + appFrame(t));
		}
	}

	/**
	 * The message lists every failure below a count, e.g. "2 screens failed:" followed by one line
	 * per screen.
	 */
	private void check() {
		assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
	}

	@Test
	public void startAndShell() {
		opens(to("other.GuideActivity"));
		// The tab screens get FLAG_ACTIVITY_CLEAR_TOP on the intent, as in
		// guideAndTabsShowNoIdNames.
		opens(to("simulatetrade.HomeActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		opens(to("customStock.CustomStockActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		opens(to("market.MarketActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		opens(to("simulatetrade.MncgActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		opens(to("personalcenter.PersonalCenterActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		opens(to("simulatetrade.MainActivity"));
		opens(to("other.LOGOActivity"));
		check();
	}

	/** Item 6: the guide and each tab as a user first sees them show words, never a view id's name. */
	@Test
	public void guideAndTabsShowNoIdNames() throws Throwable {
		String[] screens = {"other.GuideActivity", "simulatetrade.HomeActivity", "customStock.CustomStockActivity",
				"market.MarketActivity", "simulatetrade.MncgActivity", "personalcenter.PersonalCenterActivity"};
		for (String screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.soldanix." + screen);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls,
					to(screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup();
			// This uses the same wait as opens, so texts filled in from replies are on screen
			// before the scan.
			for (int i = 0; i < 4; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(60);
			}
			shadowOf(Looper.getMainLooper()).idle();
			List<String> names = new ArrayList<>();
			idNames(c.get().getWindow().getDecorView(), names);
			if (!names.isEmpty()) failures.add(screen + " shows id names: " + names);
			c.pause().stop().destroy();
			// There is no catch around this loop, so a throwable from drainAfterClose that is not
			// a late broadcast fails the test directly.
			drainAfterClose();
		}
		check();
	}

	/** Texts and hints of the visible text views under v that are the name of an id in R. */
	private static void idNames(android.view.View v, List<String> out) {
		// Only the view's own visibility is checked. Recursion stops at any parent that is not
		// visible, so hidden subtrees are never reached.
		if (v.getVisibility() != android.view.View.VISIBLE) return;
		if (v instanceof android.widget.TextView) {
			android.widget.TextView tv = (android.widget.TextView) v;
			// The hint is checked only when the text is empty, because only then is it displayed.
			for (CharSequence t : new CharSequence[]{tv.getText(), tv.length() == 0 ? tv.getHint() : null}) {
				String s = t == null ? "" : t.toString().trim();
				// Only identifier-shaped strings go on to reflection. Chinese text or text with
				// spaces or punctuation is skipped.
				if (!s.matches("[A-Za-z_][A-Za-z0-9_]*")) continue;
				try {
					// A public field of that name in R.id means the text equals an id name. For
					// example, a view showing "webview" would match, since R.id.webview exists.
					com.soldanix.simulatetrade.R.id.class.getField(s);
					out.add(s);
				} catch (NoSuchFieldException notAnId) {
					// a word, not an id
				}
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) idNames(g.getChildAt(i), out);
		}
	}

	@Test
	public void tradingAndWatchlist() {
		opens(to("simulatetrade.MncgActivity", "user", me()));
		opensLink("cf8://cf8.com/mncg?uid=" + uid, "simulatetrade.MncgActivity");
		opens(to("simulatetrade.SelectBuyStockActivity"));
		opens(to("simulatetrade.SelectBuyStockActivity", "type", 100));
		opens(to("simulatetrade.BuyActivity", "code", "600000", "name", "浦发银行"));
		opens(to("simulatetrade.SelectSellStockActivity"));
		opens(to("simulatetrade.SellActivity", "code", "600000", "name", "浦发银行", "kmsl", "100"));
		opens(to("simulatetrade.RevokeActivity"));
		opens(to("simulatetrade.TradeRecordActivity", "user", me()));
		opens(to("simulatetrade.CompleteTraderDetailActivity", "user", me(), "sid", "1"));
		opens(to("simulatetrade.DealRecordActivity", "user", me(), "sid", 600000));
		opens(to("simulatetrade.ClosePositionActivity"));
		opens(to("simulatetrade.TraderActivity"));
		opens(to("simulatetrade.TraderRankActivity", "type", 1));
		opens(to("simulatetrade.TraderFilterActivity"));
		// This user is built by hand with the logged-in uid and a nickname such as "user5001". It
		// is passed as a Serializable "user" extra.
		UserInfo2 other = new UserInfo2();
		other.uid = uid;
		other.nickName = "user" + uid;
		opens(to("simulatetrade.UserHomeActivity", "user", other));
		opens(to("simulatetrade.UserCustomStockActivity", "uid", uid));
		opens(to("simulatetrade.AddBlackActivity", "uid", uid, "status", "0"));
		opens(to("simulatetrade.SearchUserActivity"));
		opens(to("simulatetrade.HuaWeiActivity"));
		opens(to("simulatetrade.VivoActivity"));
		opens(to("customStock.CustomStockActivity"));
		opens(to("customStock.StockInfoActivity", "type", 1, "title", "新闻"));
		// Only the name is set on the group before it is passed as the Serializable "groupinfo"
		// extra.
		StockGroup group = new StockGroup();
		group.name = "自选股";
		opens(to("other.CustomStockEditActivity", "groupinfo", group));
		opens(to("customStock.SelectGroupActivity", "code", 1600000));
		opens(to("push.WarningListActivity", "code", 1600000, "name", "浦发银行"));
		opens(to("push.WarningSettingActivity", "code", "600000", "name", "浦发银行"));
		opens(to("operate.OperateDetailActivity", "operate_id", "1"));
		opens(to("operate.MoreProductsActivity"));
		opens(to("operate.HistoryTransactionActivity", "operate_id", "1"));
		opens(to("operate.TransactionRecordActivity", "operate_id", "1", "holdPosition_id", "1", "type", 1));
		opens(to("operate.SubscribeActivity"));
		check();
	}

	@Test
	public void quotes() {
		opens(to("market.MarketActivity"));
		opens(to("market.Rankinglist", "classid", 2, "trend", 2));
		opens(to("market.Rank5Activity", "type", 2));
		opens(to("market.MarketTypeActivity", "type", 0, "order", 0));
		opens(to("market.MarketTypeDetailActivity", "id", 1, "name", "银行"));
		opens(to("market.StrategyStockActivity"));
		opens(to("market.StrategyStockCostActivity", "type", 1));
		opensLink("cf8://cf8.com/strategy?id=1", "market.StrategyStockCostActivity");
		opens(to("market.NewStockCenterActivity", "url", com.soldanix.simulatetrade.application.HqUrls.nsPageUrl));
		opens(to("market.NewStockActivity", "url", com.soldanix.simulatetrade.application.HqUrls.nsPageUrl, "title", "新股"));
		opens(to("market.SmallKeyBoardActivity"));
		// A plain host lets QM_MainActivity.launch build its own intent. Reading it back from the
		// host's shadow makes the test open the screen with exactly the extras launch puts. If
		// launch starts nothing, opens gets null and throws at getComponent outside its try.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		com.soldanix.market.QM_MainActivity.launch(list, "600000");
		opens(shadowOf(list).getNextStartedActivity());
		opensLink("cf8://cf8.com/stock?id=1600000", "market.QM_MainActivity");
		opens(to("market.QM_EditBeizhuActivity", "name", "浦发银行", "code", 1600000, "price", "7.50",
				"zhangfu", "0.00%", "color", 0, "content", ""));
		opens(to("market.BuyStockActivity"));
		opens(to("market.QMH_MainActivity", "isxunhuan", true));
		opens(to("market.F10Activity", "name", "浦发银行", "code", 600000, "type", 0));
		opens(to("market.SubListTypeActivity", "listid", 0, "code", "600000"));
		// The array is put directly, since to would pass a String[] through its Serializable
		// branch.
		opens(to("market.NewsShowActivity", "from", "NewsActivity", "newsCode", 1, "id", 0)
				.putExtra("urls", new String[]{"1"}));
		opens(to("market.QM_SetTechIndexActivity"));
		opens(to("market.QM_SetTechIndexValuesActivity", "indexname", "MACD"));
		opens(to("market.QM_SetTechHelpActivity", "indexname", "MACD"));
		opens(to("realTrade.RealTradeActivity"));
		check();
	}

	@Test
	public void live() {
		opens(to("live.LiveRoomListTabActivity"));
		opens(to("live.LiverListActivity"));
		opens(to("live.LiveFollowActivity"));
		TeacherProfile room = new TeacherProfile();
		room.lid = 1;
		// The room is set on the application before LiveRoomTabActivity is opened, so the order of
		// these lines matters.
		MyApplication.getInstance().setRoom(room);
		opens(to("live.LiveRoomTabActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		opens(to("live.HuiFuHDActivity", "lid", 1, "lastid", 5, "yhid", 3, "name", "甲", "con", "早上好"));
		opens(to("live.HistoryLiveActivity"));
		opens(to("live.HistoryOpinionActivity", "name", "王老师", "txurl", "")
				.putExtra("data", new String[]{"9", "1", "2026-12-16", "已结束"}));
		opens(to("live.LiveCBGTabActivity", "uid", 9));
		opens(to("live.CBGInfoActivity", "cbgid", 3));
		opens(to("live.CbgSubscibeActivity", "data",
				new String[]{"5", "x", "t.png", "x", "王老师", "88", "短线课", "x", "x", "x", "99", "30天"}));
		opens(to("live.TrainCampActivity", "courseId", 7, "name", "炒股入门课"));
		opens(to("live.AlreadyBoughtProductActivity"));
		opens(to("live.ExpiredProductActivity"));
		opens(to("live.PrivateMessageActivity", "revuid", 77, "name", "老王"));
		// An ArrayList given to to would go through the Serializable branch, so the string-list
		// overload is called directly.
		opens(to("live.ImageActivity", "index", 0).putStringArrayListExtra("url",
				new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.png"))));
		opens(to("live.livebg.LiveBgTabActivity"));
		opens(to("live.livebg.EditGuandianActivity"));
		opens(to("live.livebg.LiveBgChangYongGDActivity"));
		opens(to("live.livebg.CBGListActivity"));
		opens(to("live.livebg.EditCBGActivity", "cbgid", 3));
		check();
	}

	@Test
	public void coursesExpertsAndQuestions() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		java.util.Map<String, String> ask = new java.util.HashMap<>();
		ask.put("uid", "" + uid);
		ask.put("touid", "0");
		ask.put("stock", "600000");
		ask.put("content", "浦发银行还能拿吗");
		// The question is posted first, so the list call below returns at least one record. Its id
		// feeds the question screens that need an existing one.
		Session.call(host, ApiUrls.ASK_QUESTION_URL, ask);
		// The id is field 0 of the first record in section 4 of the list reply. A reply with fewer
		// sections throws, which fails the test before any screen opens.
		int qid = Integer.parseInt(first(Session.call(host, String.format(ApiUrls.MY_QUESTION_LIST_URL, uid, 1, 0, 20), null), 4, 0));

		opens(to("video.CourseListActivity", "courseId", 7));
		opens(to("video.CourseDetailsActivity", "courseId", 7, "courseDid", 71));
		opens(to("video.VideoListActivity", "uid", 9));
		opens(to("video.VideoPlayActivity", "cid", 7, "detail_id", 70));
		opens(to("video.MyVideoActivity"));
		opens(to("video.VideoBuyActivity", "targetType", "9", "cid", 7, "days", "30"));
		opens(to("cattleman.CattleManTabActivity"));
		opens(to("cattleman.CattleManHomeActivity", "teacherUid", 9));
		opens(to("cattleman.CattleManDetailsActivity", "articleId", "5"));
		opens(to("cattleman.CattleManChooseTeacherQuestionActivity"));
		opens(to("cattleman.CattleManAskQuestionAndPayActivity", "teacherUid", 9, "teacherName", "王老师", "price", "9.9"));
		opens(to("question.QuestionActivity"));
		opens(to("question.AskQuestionActivity"));
		opens(to("question.SendResultActivity", "touid", 9, "count", "1", "data", "", "name", "王老师"));
		opens(to("question.QuestionDetailsActivity", "id", qid));
		opens(to("question.AnswerDetailsActivity", "aid", 1));
		opens(to("question.AnswerActivity", "id", qid, "code", 600000, "name", "浦发银行"));
		opens(to("question.NoAnswerActivity", "id", qid));
		opens(to("question.QuestionListActivity"));
		opensLink("cf8://cf8.com/questionstock?id=600000", "question.QuestionStockActivity");
		opens(to("question.QuestionRankActivity"));
		opens(to("question.MyQuestionActivity"));
		check();
	}

	@Test
	public void account() {
		opens(to("other.RecommendGaoShouActivity"));
		opens(to("other.RecommendGuPiaoActivity"));
		opens(to("other.UserManageActivity"));
		opens(to("other.AddUserActivity"));
		opens(to("personalcenter.PersonalCenterActivity"));
		opens(to("personalcenter.ApprovePhoneActivity"));
		opens(to("personalcenter.FollowListActivity", "uid", uid, "type", 1));
		opens(to("personalcenter.CollectListActivity"));
		opens(to("personalcenter.IntegralTaskActivity"));
		opens(to("personalcenter.IntegralDetailActivity"));
		opens(to("personalcenter.BonusActivity", "uid", uid));
		opens(to("personalcenter.MyTreasureActivity"));
		opens(to("personalcenter.ChongzhiActivity"));
		opens(to("personalcenter.PayActivity", "price", 10));
		opens(to("personalcenter.CouponActivity"));
		opens(to("personalcenter.PastCouponActivity"));
		opens(to("personalcenter.MyOrderActivity"));
		opens(to("personalcenter.OrderDetailsActivity", "order_id", "1"));
		opens(to("personalcenter.NewMeassageActivity"));
		opens(to("other.SettingActivity"));
		opens(to("other.MarketRefreshSetActivity"));
		opens(to("other.KLineSetActivity"));
		opens(to("push.PushSettingActivity"));
		opens(to("other.FAQActivity"));
		opens(to("other.IssueActivity"));
		opens(to("other.HelpActivity", "urlid", "http://127.0.0.1:9/help", "title", "帮助"));
		opens(to("other.GameActivity"));
		opens(to("other.GameCreateActivity"));
		opens(to("other.GameDetailActivity", "type", 2, "id", 201));
		opens(to("other.GameJianGuActivity", "code", 600000, "name", "浦发银行"));
		// The Huawei push screen only forwards: given this data URI, it must finish and start
		// BlogActivity.
		routes(to("push.huawei.HuaweiPushActivity").setData(
				Uri.parse("demo://demo.example/huawei?data=" + Uri.encode("{\"type\":\"2\",\"id\":\"19\"}"))),
				"com.soldanix.blog.BlogActivity");
		// last: the login screen signs the current user out (LoginActivity.onCreate)
		opens(to("other.BindPhoneActivity", "uid", uid));
		opens(to("other.PwdRetakePhoneActivity"));
		opens(to("other.PwdRetakeKefuActivity"));
		opens(to("other.RegisterPhoneActivity"));
		opens(to("other.LoginActivity"));
		check();
	}

	/** A field of the first record of a reply's section, as the list screens read it. */
	private static String first(String reply, int section, int field) {
		// Sections split on <|>, records on <~>, fields on <^>. E.g. "h<|>7<^>x<~>8<^>y" with
		// section 1, field 0 gives sections "h" and "7<^>x<~>8<^>y", first record "7<^>x", field
		// "7". A missing section or field throws ArrayIndexOutOfBoundsException.
		return reply.split("<\\|>")[section].split("<~>")[0].split("<\\^>")[field];
	}

	@Test
	public void community() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		java.util.Map<String, String> post = new java.util.HashMap<>();
		post.put("type", "5");
		post.put("title", "开盘");
		post.put("content", "今天看好银行");
		post.put("picurl", "");
		// A post is published first, so the list reply read next contains a real thread id.
		Session.call(host, String.format(ApiUrls.publishUrl, uid, 0), post);
		// The thread id is field 0 of the first record in section 6 of the post list reply.
		int tid = Integer.parseInt(first(Session.call(host, String.format(ApiUrls.POST_LIST_URL, uid, 5, 1, 0, 0), null), 6, 0));

		opens(to("bbs.BBSActivity"));
		opens(to("bbs.PostListActivity", "cid", 5, "barname", "谈股论金"));
		opens(to("bbs.PostContentActivity", "tid", tid));
		opens(to("bbs.EditPostActivity", "cid", 5, "bar", "谈股论金"));
		opens(to("bbs.DraftActivity"));
		opens(to("bbs.EditCommentActivity", "tid", tid, "fid", 0, "host_name", "me"));
		// The floor carries the same id, title and content as the post just published, as
		// ReEditPostActivity is given an existing post to edit.
		ThreadFloor floor = new ThreadFloor();
		floor.id = tid;
		floor.title = "开盘";
		floor.content = "今天看好银行";
		opens(to("bbs.ReEditPostActivity", "post", floor));
		opens(to("blog.BlogActivity", "blogid", 19));
		opens(to("blog.MyBlogListActivity", "buid", uid));
		opens(to("blog.BlogListTabActivity"));
		opens(to("blog.BloggerListActivity"));
		opens(to("tzgd.TzgdActivity"));
		opens(to("tzgd.TzgdOtherActivity", "uid", 7));
		opens(to("tzgd.MyTzgdActivity", "author", uid, "type", 0));
		opens(to("tzgd.TzgdContentActivity", "id", 41));
		opens(to("tzgd.TzgdCommentActivity", "id", 41, "name", "涨停复盘"));
		check();
	}
}
