/*
 * Robolectric end-to-end tests: setUp starts AppServer for the application and points ApiUrls at
 * its host, then each test drives real screens against it. Replies come back through the main
 * looper, so await and within poll a Cond, idling the main looper and sleeping 10 ms per tick
 * until it holds. Almost every test begins with signUp: it registers a phone number, reads the
 * generated password from the reply dialog and logs in, leaving the user in AppSession for later
 * screens and direct URL calls. Each test registers its own phone number. Some checks read server
 * replies directly and split them on the "<|>", "<~>" and "<^>" separators.
 */
package com.soldanix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.LogoutHelper;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.personalcenter.IntegralTaskActivity;
import com.soldanix.personalcenter.MyOrderActivity;
import com.soldanix.personalcenter.MyTreasureActivity;
import com.soldanix.personalcenter.PayActivity;
import com.soldanix.personalcenter.PersonalInformationActivity;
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
import org.robolectric.shadows.ShadowToast;

/** Against the server stand-in: register, log in, the session outlives a restart, log out; a nickname
 * change sticks and logs in at the next start; a coin contest refuses an empty wallet (-7) and offers the top-up, a
 * points contest refuses too few points (-11) and offers the point tasks. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {
	/**
	 * A predicate polled between looper idles; it has a single method, so lambdas are used for it
	 * too.
	 */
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

	/**
	 * Fails with "condition not reached" after 600 ticks, at least 6 s of sleeping plus idle time.
	 */
	private static void await(Cond c) throws InterruptedException {
		assertTrue("condition not reached", within(c, 600));
	}

	/**
	 * The condition is checked before each tick and once more after the loop, so one that already
	 * holds costs no idling; the result is returned instead of asserted, for callers that can live
	 * with a timeout.
	 */
	private static boolean within(Cond c, int ticks) throws InterruptedException {
		for (int i = 0; i < ticks && !c.ok(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return c.ok();
	}

	/**
	 * Returns "" when there is no dialog or no view with that id, so callers can use equals,
	 * matches or contains without null checks.
	 */
	private static String latestDialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(id);
		return t == null ? "" : t.getText().toString();
	}

	/**
	 * Success is detected only by the session leaving guest state; a rejected login surfaces as
	 * await's timeout failure.
	 */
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

	/** Registers the phone on the register screen and logs in with the password the reply tells. */
	private void signUp(String phone) throws InterruptedException {
		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		reg.phoneInput.setText(phone);
		reg.registerButton.performClick();
		await(new Cond() {
			public boolean ok() {
				// Waits for the dialog message to end in a run of at least 4 digits, optionally
				// followed by whitespace; (?s) lets .* cross line breaks.
				return latestDialogText(R.id.txt_msg).matches("(?s).*\\d{4,}\\s*");
			}
		});
		String msg = latestDialogText(R.id.txt_msg);
		// The lazy prefix with the end anchor captures the whole trailing digit run: a message
		// ending in "pwd 4821 " yields "4821".
		logIn(phone, msg.replaceAll("(?s).*?(\\d+)\\s*$", "$1"));
	}

	@Test
	public void registerLogInRestartAndLogOut() throws Exception {
		signUp("13912340001");
		int uid = AppSession.getInstance().getUser().getUid();
		// a restarted app reads the stored session
		assertEquals(uid, new UserManager(app).getUid());
		assertFalse(new UserManager(app).isGuest());

		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The callbacks do nothing; the guest checks right after rely on logout clearing the local
		// session before it returns.
		LogoutHelper.logout(screen, screen.getDataRequest(), new NetworkRequester.ResponseCallback() {
			public void onSuccess(String response) {
			}

			public void onError2(VolleyError error) {
			}
		});
		assertTrue(AppSession.getInstance().getUser().isGuest());
		assertTrue(new UserManager(app).isGuest());
	}

	@Test
	public void aNewNicknameSticksOnTheServer() throws Exception {
		signUp("13912340012");
		// The nickname includes the uid, so it is distinct for each account.
		final String name = "新名" + AppSession.getInstance().getUser().getUid();
		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		// The handler is called directly with the name row, which opens the edit dialog that is
		// read back as the latest dialog.
		info.onClick(info.findViewById(R.id.grxx_name));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.cxx_et)).setText(name);
		dialog.findViewById(R.id.cxx_ok).performClick();
		await(new Cond() {
			public boolean ok() {
				return "昵称修改成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// the profile screen opened again shows what the server keeps, not the local copy
		AppSession.getInstance().getUser().setNickName("stale");
		final PersonalInformationActivity again = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return name.equals(((TextView) again.findViewById(R.id.gr_name)).getText().toString());
			}
		});
		// the app now keeps the new name as its login name: the next start's auto-login (home) still gets in
		UserManager user = AppSession.getInstance().getUser();
		// After the rename, the app key used for auto-login equals the new nickname.
		assertEquals(name, user.getAppKey());
		// A one-element array serves as a holder the anonymous listener can write into.
		final com.soldanix.simulatetrade.bean.LoginBean[] next = new com.soldanix.simulatetrade.bean.LoginBean[1];
		// Constructing the LoginManager and setting its listener is enough to send the login; the
		// listener fills next[0] on success.
		new com.soldanix.action.LoginManager(again, user.getAppKey(), user.getAppSecret())
				.setLoginBeanListener(new com.soldanix.action.LoginManager.LoginBeanListener() {
					public void onSuccess(com.soldanix.simulatetrade.bean.LoginBean bean) {
						next[0] = bean;
					}

					public void onFailure() {
					}
				});
		await(new Cond() {
			public boolean ok() {
				return next[0] != null;
			}
		});
		assertTrue(next[0].isSuccessed);
		assertEquals(user.getUid(), next[0].uid);
	}

	@Test
	public void aCoinContestRefusesAnEmptyWalletAndOffersTopUp() throws Exception {
		signUp("13912340013");
		// contest 201 asks 10 coins; a new account has none (top-ups never succeed)
		assertEquals(ChongzhiActivity.class.getName(), refusedSignUp(2, 201, "充值"));
	}

	@Test
	public void aPointsContestRefusesTooFewPointsAndOffersPointTasks() throws Exception {
		signUp("13912340014");
		// 60 of a new account's 100 points go on flowers in a live room; contest 301 asks 50 points
		java.net.HttpURLConnection gift = (java.net.HttpURLConnection) new java.net.URL(String.format(
				ApiUrls.SEND_GIFT_URL, AppSession.getInstance().getUser().getUid())).openConnection();
		gift.setDoOutput(true);
		gift.getOutputStream().write("giftid=1&giftnum=6".getBytes("UTF-8"));
		// A reply starting with "1<|>" is taken as success.
		assertTrue(new String(gift.getInputStream().readAllBytes(), "UTF-8").startsWith("1<|>"));
		assertEquals(IntegralTaskActivity.class.getName(), refusedSignUp(3, 301, "获得积分"));
	}

	/** Signs up for a contest on its page, confirms the fee, taps the refusal dialog's offer: the screen it opens. */
	private String refusedSignUp(int type, int id, String offer) throws Exception {
		// The extras pick the contest: its type and its id.
		Intent i = new Intent().putExtra("type", type).putExtra("id", id);
		final GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, i).setup().get();
		ListView list = (ListView) game.findViewById(R.id.game_scrollview);
		// The sign-up button sits in row 0 of the list, built with getView; its click listener is
		// only attached once the contest details have loaded, hence the wait.
		final View signUp = list.getAdapter().getView(0, null, list).findViewById(R.id.game_baoMing);
		await(new Cond() {
			public boolean ok() {
				return signUp.hasOnClickListeners();
			}
		});
		signUp.performClick();
		// The fee confirmation dialog's button is found by its label "确认".
		AccountScreensTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
		await(new Cond() {
			public boolean ok() {
				return AccountScreensTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offer) != null;
			}
		});
		AccountScreensTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offer).performClick();
		// Returns the class name of the screen the offer starts, for the caller to compare.
		return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
	}


	/** Joins the daily contest 101 on its page with a stock picked on the picker screen. */
	private void joinDaily(String code, String name) throws Exception {
		Intent i = new Intent().putExtra("type", 1).putExtra("id", 101);
		final GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, i).setup().get();
		ListView list = (ListView) game.findViewById(R.id.game_scrollview);
		final View signUp = list.getAdapter().getView(0, null, list).findViewById(R.id.game_baoMing);
		await(new Cond() {
			public boolean ok() {
				return signUp.hasOnClickListeners();
			}
		});
		signUp.performClick();
		Intent picker = shadowOf(game).getNextStartedActivity();
		assertEquals(GameJianGuActivity.class.getName(), picker.getComponent().getClassName());
		// The picker's answer is delivered as if that screen returned code and name with result
		// code 100; the confirm dialog appears only after this.
		shadowOf(game).receiveResult(picker, 100, new Intent().putExtra("code", code).putExtra("name", name));
		AccountScreensTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
		await(new Cond() {
			public boolean ok() {
				return "报名成功".equals(latestDialogText(R.id.txt_msg));
			}
		});
	}

	@Test
	public void aDailyContestRanksItsPlayersByTheirPicks() throws Exception {
		signUp("13912340015");
		// Players are listed as "user" followed by their uid.
		final String first = "user" + AppSession.getInstance().getUser().getUid();
		joinDaily("600519", "贵州茅台");
		signUp("13912340016");
		joinDaily("000002", "万科A");
		final GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
				new Intent().putExtra("type", 1).putExtra("id", 101)).setup().get();
		final ListView list = (ListView) game.findViewById(R.id.game_scrollview);
		await(new Cond() {
			public boolean ok() {
				// At least 4 rows: row 0 is the header with sign-up, row 1 the session player's
				// own line, and rows from 2 on are the ranking.
				return list.getAdapter().getCount() >= 4;
			}
		});
		java.util.List<String> names = new java.util.ArrayList<String>();
		double last = Double.MAX_VALUE;
		// Ranking rows start at index 2, so row n shows rank n - 1 (row 2 is rank 1); each change,
		// with its "%" removed, must not exceed the one above it.
		for (int n = 2; n < list.getAdapter().getCount(); n++) {
			View row = list.getAdapter().getView(n, null, list);
			assertEquals(String.valueOf(n - 1), ((TextView) row.findViewById(R.id.game_rank)).getText().toString());
			names.add(((TextView) row.findViewById(R.id.game_userName)).getText().toString());
			double change = Double.parseDouble(((TextView) row.findViewById(R.id.game_value)).getText().toString().replace("%", ""));
			assertTrue("best pick first", change <= last);
			last = change;
		}
		assertTrue(names + " " + first, names.contains(first));
		// The session now belongs to the second player, whose name must also be ranked.
		assertTrue(names.contains("user" + AppSession.getInstance().getUser().getUid()));
		// the player's own line names the pick
		assertEquals("万科A", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.game_stockName_day)).getText().toString());
	}

	@Test
	public void followListsNameExpertsAndBloggers() throws Exception {
		signUp("13912340017");
		final RecommendGaoShouActivity experts = Robolectric.buildActivity(RecommendGaoShouActivity.class).setup().get();
		final ListView gs = (ListView) experts.findViewById(R.id.lv_gs);
		await(new Cond() {
			public boolean ok() {
				// Exactly two recommended experts must load before follows are added.
				return gs.getAdapter().getCount() == 2;
			}
		});
		experts.findViewById(R.id.gs_add).performClick();
		// the own list (no uid), opened again until the follows sent on leaving have arrived (for up to 20 s)
		final java.util.Set<String> names = new java.util.HashSet<String>();
		// The follows are sent when the screen is left, so the own follow list is rebuilt for up
		// to 20 s of wall-clock time until two names appear; within's result is ignored here.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && names.size() < 2; ) {
			final ListView list = (ListView) Robolectric.buildActivity(com.soldanix.personalcenter.FollowListActivity.class)
					.setup().get().findViewById(R.id.xlv);
			within(new Cond() {
				public boolean ok() {
					// the list counts its header and footer too, so it waits for the reply itself
					return com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded();
				}
			}, 100);
			names.clear();
			for (int n = 0; n < list.getAdapter().getCount(); n++) {
				TextView name = (TextView) list.getAdapter().getView(n, null, list).findViewById(R.id.user_name);
				// Rows without a user_name view, the header and footer, give null and are skipped.
				if (name != null) names.add(name.getText().toString());
			}
		}
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("王老师", "高手")), names);
	}

	private static String lastNumber(String text) {
		// Same extraction as in signUp: the trailing digit run of a message.
		return text.replaceAll("(?s).*?(\\d+)\\s*$", "$1");
	}

	@Test
	public void aForgottenPasswordIsResetAndTheOldOneRefused() throws Exception {
		signUp("13912340018");
		String old = AppSession.getInstance().getUser().getAppSecret();
		// Resetting the uid to DEFAULT_UID logs the session out locally before the reset flow.
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
		PwdRetakePhoneActivity retake = Robolectric.buildActivity(PwdRetakePhoneActivity.class).setup().get();
		// An unregistered number must be refused with its toast before the real one is tried.
		retake.phoneEdit.setText("13912349999");
		retake.nextButton.performClick();
		await(new Cond() {
			public boolean ok() {
				return "该手机号未注册".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		retake = Robolectric.buildActivity(PwdRetakePhoneActivity.class).setup().get();
		retake.phoneEdit.setText("13912340018");
		retake.nextButton.performClick();
		await(new Cond() {
			public boolean ok() {
				return latestDialogText(R.id.txt_msg).contains("新密码");
			}
		});
		String fresh = lastNumber(latestDialogText(R.id.txt_msg));
		// the old password is refused now, the new one gets in
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.userInput.setText("13912340018");
		// The first password is taken as the phone number from index 5 on: 13912340018 gives
		// 340018, which must now be refused.
		login.passwordInput.setText("13912340018".substring(5));
		login.findViewById(R.id.btUrl_Login).performClick();
		await(new Cond() {
			public boolean ok() {
				return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertTrue(AppSession.getInstance().getUser().isGuest());
		logIn("13912340018", fresh);
	}

	@Test
	public void aBoundPhoneShowsOnTheBindingScreenAndLogsIn() throws Exception {
		signUp("13912340019");
		int uid = AppSession.getInstance().getUser().getUid();
		Intent i = new Intent().putExtra("uid", uid);
		final BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
		bind.etPhoneNumber.setText("13712340019");
		bind.tvSendVerificationCode.performClick();
		await(new Cond() {
			public boolean ok() {
				return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送");
			}
		});
		String code = lastNumber(ShadowToast.getTextOfLatestToast());
		((EditText) ((android.view.ViewGroup) bind.vcvVerificationCode).getChildAt(1)).setText("000000".equals(code) ? "111111" : "000000");
		await(new Cond() {
			public boolean ok() {
				return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		((EditText) ((android.view.ViewGroup) bind.vcvVerificationCode).getChildAt(1)).setText(code);
		await(new Cond() {
			public boolean ok() {
				return bind.isFinishing();
			}
		});
		final com.soldanix.personalcenter.AccountBindingActivity binding = Robolectric.buildActivity(
				com.soldanix.personalcenter.AccountBindingActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				// The binding screen masks the phone as its first three digits, ****, then its
				// last four.
				return "137****0019".equals(((TextView) binding.findViewById(R.id.tv_phone)).getText().toString());
			}
		});
		assertEquals("未绑定", ((TextView) binding.findViewById(R.id.tv_wx)).getText().toString());
		// the bound phone logs in to the same account
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
		// The bound phone logs in with the account's password, taken as the registered number from
		// index 5 on, and must reach the same uid.
		logIn("13712340019", "13912340019".substring(5));
		assertEquals(uid, AppSession.getInstance().getUser().getUid());
	}

	@Test
	public void feedbackIsSentAndConfirmed() throws Exception {
		signUp("13912340020");
		IssueActivity issue = Robolectric.buildActivity(IssueActivity.class).setup().get();
		issue.edtIssue.setText("行情刷新慢");
		issue.findViewById(R.id.bt_commit).performClick();
		// Committing without a contact is refused before anything is sent.
		assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
		issue.address.setText("13912340020");
		// ButterKnife lets the next click through once the main looper has run
		shadowOf(Looper.getMainLooper()).idle();
		issue.findViewById(R.id.bt_commit).performClick();
		await(new Cond() {
			public boolean ok() {
				return "发送成功返回登录".equals(latestDialogText(R.id.txt_msg));
			}
		});
	}

	@Test
	public void aPushSwitchTurnedOffStaysOff() throws Exception {
		signUp("13912340021");
		final com.soldanix.push.PushSettingActivity push = Robolectric.buildActivity(com.soldanix.push.PushSettingActivity.class)
				.setup().get();
		final ListView list = (ListView) push.findViewById(R.id.xlv);
		await(new Cond() {
			public boolean ok() {
				// The adapter counts six rows: a header, four switches and a footer.
				return list.getAdapter().getCount() == 6;
			}
		});
		// the first switch (after the list's header row; a footer row ends it)
		final android.widget.CheckBox first = (android.widget.CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.pset_cb);
		assertTrue(first.isChecked());
		// Unchecking the switch saves the setting; the wait below lets that reply land before the
		// screen reopens.
		first.setChecked(false);
		await(new Cond() { // the save lands before the screen opens again and asks for the settings
			public boolean ok() {
				return com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded();
			}
		});
		final com.soldanix.push.PushSettingActivity again = Robolectric.buildActivity(com.soldanix.push.PushSettingActivity.class)
				.setup().get();
		final ListView list2 = (ListView) again.findViewById(R.id.xlv);
		await(new Cond() {
			public boolean ok() {
				// The row is read only once all six rows are there; until then the check keeps
				// waiting.
				View row = list2.getAdapter().getCount() == 6 ? list2.getAdapter().getView(1, null, list2) : null;
				return row != null && !((android.widget.CheckBox) row.findViewById(R.id.pset_cb)).isChecked();
			}
		});
	}

	@Test
	public void aCreatedContestIsJoinedAndRanksBothPlayers() throws Exception {
		signUp("13912340022");
		final int creator = AppSession.getInstance().getUser().getUid();
		GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
		// Idling lets layout run, so the height check below sees measured views.
		shadowOf(Looper.getMainLooper()).idle();
		// the form scrolls: its start-time row is on screen to be tapped
		assertTrue(create.findViewById(R.id.gc_lin_start_time).getHeight() > 0);
		// The title-bar submit, called directly; with no name it must be refused.
		create.customBtn(null);
		assertEquals("请输入比赛名称", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.gc_et_game_name)).setText("好友赛" + creator);
		create.customBtn(null);
		await(new Cond() {
			public boolean ok() {
				return "比赛创建成功".equals(latestDialogText(R.id.txt_msg));
			}
		});
		// the creator's contests (tab 5) hold it
		String mine = new String(new java.net.URL(String.format(ApiUrls.GAME_LIST_URL, 5, creator, 0, 0, 20)).openStream().readAllBytes(), "UTF-8");
		// The id is the first "<^>" field of the first "<~>" record in the fifth "<|>" section of
		// the reply.
		int id = Integer.parseInt(mine.split("<\\|>")[4].split("<~>")[0].split("<\\^>")[0]);

		signUp("13912340023");
		final GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
				new Intent().putExtra("type", 4).putExtra("id", id)).setup().get();
		final ListView list = (ListView) game.findViewById(R.id.game_scrollview);
		final View signUp = list.getAdapter().getView(0, null, list).findViewById(R.id.game_baoMing);
		await(new Cond() {
			public boolean ok() {
				return signUp.hasOnClickListeners();
			}
		});
		signUp.performClick();
		await(new Cond() {
			public boolean ok() {
				// Both the success dialog and at least four rows (header, own line, two ranked
				// players) must be there.
				return "报名成功".equals(latestDialogText(R.id.txt_msg)) && list.getAdapter().getCount() >= 4;
			}
		});
		java.util.Set<String> names = new java.util.HashSet<String>();
		for (int n = 2; n < list.getAdapter().getCount(); n++) {
			View row = list.getAdapter().getView(n, null, list);
			names.add(((TextView) row.findViewById(R.id.game_userName)).getText().toString());
			// Every ranked value is shown as a percentage.
			assertTrue(((TextView) row.findViewById(R.id.game_value)).getText().toString().endsWith("%"));
		}
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("user" + creator,
				"user" + AppSession.getInstance().getUser().getUid())), names);
	}

	@Test
	public void aWeChatTopUpOf100IsListedAs100() throws Exception {
		signUp("13912343528");
		ChongzhiActivity top = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
		top.findViewById(R.id.cz_100).performClick();
		// PayActivity is built from the intent the top-up screen started, so it carries the chosen
		// amount.
		final PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
		// The pay button only becomes clickable once the payment screen has loaded.
		await(() -> pay.findViewById(R.id.pay_startpay).isClickable());
		// The current dialog is captured so the wait below can tell a new dialog apart from it.
		final Dialog before = ShadowDialog.getLatestDialog();
		// the ButterKnife-bound handler, called directly (its debouncing flag is static across tests)
		pay.onClick(pay.findViewById(R.id.pay_wxmode));
		pay.onClick(pay.findViewById(R.id.pay_startpay));
		// the order is kept; the WeChat stand-in is not installed, so it stays unpaid
		await(() -> ShadowDialog.getLatestDialog() != before && "请先安装微信客户端".equals(latestDialogText(R.id.txt_msg)));
		MyTreasureActivity wallet = Robolectric.buildActivity(MyTreasureActivity.class).setup().get();
		wallet.onClick(wallet.findViewById(R.id.caifu_order));
		Activity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) orders.findViewById(R.id.xlv_order);
		// Waits until the list has at least one data row beyond its header and footer views.
		await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// The first data row, right after the headers, must show the amount as "¥ 100.00".
		assertEquals("¥ 100.00", ((TextView) row.findViewById(R.id.tv_order_price)).getText().toString());
	}

	@Test
	public void newUserSetupPutsThePickedStocksInTheWatchlist() throws Exception {
		signUp("13912340024");
		final int uid = AppSession.getInstance().getUser().getUid();
		final RecommendGuPiaoActivity stocks = Robolectric.buildActivity(RecommendGuPiaoActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return stocks.stockList.size() > 1;
			}
		});
		// all start picked; one is left out
		stocks.gvGp.performItemClick(null, 0, 0);
		// Every stock starts picked, so after toggling the first one off the picked count is one
		// less than the list size.
		final int picked = stocks.stockList.size() - 1;
		stocks.gpAdd.performClick();
		await(new Cond() {
			public boolean ok() {
				try {
					// Polls the group list directly; a "全部" group followed by the picked count
					// shows the stocks were added, and an IOException counts as not yet.
					String groups = new String(new java.net.URL(String.format(ApiUrls.GROUP_LIST_URL, uid, 1)).openStream().readAllBytes(), "UTF-8");
					return groups.contains("全部<^>" + picked + "<^>");
				} catch (java.io.IOException e) {
					return false;
				}
			}
		});
	}

	@Test
	public void theLogEntryWithNoLogFolderSaysThereIsNoLog() throws Exception {
		// the log folder on /sdcard cannot be made here, so there is no listing at all
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.about_log).performClick();
		// With no log folder, the log entry gives this toast.
		assertEquals("您暂时还没有错误日志", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theContestFormStillChecksItsFieldsAfterARotation() throws Exception {
		org.robolectric.android.controller.ActivityController<GameCreateActivity> rotated = Robolectric
				.buildActivity(GameCreateActivity.class).setup();
		// recreate rebuilds the form as a rotation would; idling lets the new instance finish
		// laying out before submit is tried.
		rotated.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		rotated.get().customBtn(null);
		assertEquals("请输入比赛名称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aContestPasswordWithAnAmpersandSignsUp() throws Exception {
		signUp("13912341061");
		final int creator = AppSession.getInstance().getUser().getUid();
		GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) create.findViewById(R.id.gc_et_game_name)).setText("密码赛" + creator);
		// Ticking gc_cb_baoming makes the form take a sign-up password.
		create.findViewById(R.id.gc_cb_baoming).performClick();
		((EditText) create.findViewById(R.id.gc_et_baoming_pwd)).setText("ab&cd");
		create.customBtn(null);
		await(new Cond() {
			public boolean ok() {
				return "比赛创建成功".equals(latestDialogText(R.id.txt_msg));
			}
		});
		String mine = new String(new java.net.URL(String.format(ApiUrls.GAME_LIST_URL, 5, creator, 0, 0, 20)).openStream().readAllBytes(), "UTF-8");
		int id = Integer.parseInt(mine.split("<\\|>")[4].split("<~>")[0].split("<\\^>")[0]);

		signUp("13912341062");
		final GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
				new Intent().putExtra("type", 4).putExtra("id", id)).setup().get();
		ListView list = (ListView) game.findViewById(R.id.game_scrollview);
		final View signUp = list.getAdapter().getView(0, null, list).findViewById(R.id.game_baoMing);
		await(new Cond() {
			public boolean ok() {
				return signUp.hasOnClickListeners();
			}
		});
		signUp.performClick();
		View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) asked.findViewById(R.id.sign_pwd)).setText("ab&cd");
		AccountScreensTest.findByText(asked, "确认").performClick();
		await(new Cond() {
			public boolean ok() {
				return "报名成功".equals(latestDialogText(R.id.txt_msg));
			}
		});
	}
}
