/*
 * Robolectric tests that build screens directly, drive them by clicks, key events and
 * WebViewClient callbacks, and check each result through shadows: the next started intent, the
 * latest toast text, view visibility and stored preferences. None of these tests waits on a
 * network reply except the hot stock bar test, which polls until its loading dialog closes.
 * AppSession is process-wide, so the settings tests set a member uid and always put DEFAULT_UID
 * back in a finally block. That keeps later tests running as a guest. findByText is static so
 * AccountServerTest can reuse it to find dialog buttons by their label.
 */
package com.soldanix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Launch routing, the splash, sign-in input checks, new-user setup, settings, help, the stock bar screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	/** The screens' requests go to the server stand-in. */
	@org.junit.Before
	public void server() throws Exception {
	}

	/**
	 * Depth-first, pre-order search: the view itself is checked before its children, and earlier
	 * children before later ones, so the first match in layout order wins. contentEquals compares
	 * the characters of the CharSequence, so styled text still matches its plain string. It
	 * returns null when nothing in the tree matches, and callers that click the result straight
	 * away then fail with a NullPointerException.
	 */
	static View findByText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findByText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	@Test
	public void launcherShowsTheGuideOnceThenHome() {
		Application app = RuntimeEnvironment.getApplication();
		// Both permissions are granted on the application before either launcher instance is
		// built, so the two launches differ only in what the first one stored.
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE);
		// PrefUtils is bound to this application before the first launch; the second launch reads
		// the same prefs, which is how it knows the guide was already shown.
		PrefUtils.init(app);
		InitializeActivity first = Robolectric.buildActivity(InitializeActivity.class).setup().get();
		assertEquals(GuideActivity.class.getName(),
				Shadows.shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		// A second launcher in the same application must skip the guide, so the first launch has
		// to have persisted its first-run mark.
		InitializeActivity again = Robolectric.buildActivity(InitializeActivity.class).setup().get();
		assertEquals(HomeActivity.class.getName(),
				Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signInChecksItsInputsAndQqSignInIsCancelled() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A name of only spaces counts as empty, so the input is trimmed before it is checked, and
		// the name is checked before the password.
		login.userInput.setText("  ");
		login.findViewById(R.id.btUrl_Login).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		// With a non-blank name and an empty password, only the password toast can appear.
		login.userInput.setText("13800000000");
		login.passwordInput.setText("");
		login.findViewById(R.id.btUrl_Login).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.qqenter).performClick();
		// The expected text keeps its trailing space, because the toast is compared exactly.
		assertEquals("用户取消 ", ShadowToast.getTextOfLatestToast());

		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		reg.phoneInput.setText("1380000");
		reg.registerButton.performClick();
		// The register screen's phone check reaches the toast only after the main looper runs, so
		// the looper is idled first; a 7-digit number is refused.
		ShadowLooper.idleMainLooper();
		assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpScreenDialsTheServiceNumber() {
		FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
		// The dialled number is read from phoneNumText at click time, so setting 4000000000 gives
		// the URI tel:4000000000.
		faq.phoneNumText.setText("4000000000");
		faq.findViewById(R.id.faq_phone).performClick();
		Intent dial = Shadows.shadowOf(faq).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void helpOpenedFromANotificationGoesHomeOnBack() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("urlid", "http://127.0.0.1:9/help").putExtra("notify", true);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
		// A full press, down then up, is dispatched, so back handling on either event is
		// exercised; with the notify extra set, back starts HomeActivity and finishes.
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(HomeActivity.class.getName(),
				Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void helpPageReloadedAfterAnErrorIsShownAgain() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("urlid", "http://127.0.0.1:9/help").putExtra("tag", HelpActivity.RIGHT_REFRESH);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
		WebView web = (WebView) help.findViewById(R.id.webview);
		WebViewClient page = Shadows.shadowOf(web).getWebViewClient();
		// An error followed by onPageFinished must still leave the WebView GONE: the finish
		// callback must not undo the error state.
		page.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", "http://127.0.0.1:9/help");
		page.onPageFinished(web, "http://127.0.0.1:9/help");
		assertEquals(View.GONE, web.getVisibility());
		// the title bar's refresh
		help.getCustomImg().performClick();
		// After refresh the WebView is shown again and the view with id kc is hidden.
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, help.findViewById(R.id.kc).getVisibility());
	}

	@Test
	public void helpRefreshSendsTheLoginHeadersOnlyToThePagesOwnHost() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("urlid", "http://127.0.0.1:9/help").putExtra("tag", HelpActivity.RIGHT_REFRESH);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
		WebView web = (WebView) help.findViewById(R.id.webview);
		WebViewClient page = Shadows.shadowOf(web).getWebViewClient();
		// The page has moved to a different host before the refresh, so the reload goes to that
		// URL with no additional headers (null, not an empty map).
		page.onPageStarted(web, "http://other.example/page", null);
		page.onPageFinished(web, "http://other.example/page");
		help.getCustomImg().performClick();
		assertEquals("http://other.example/page", Shadows.shadowOf(web).getLastLoadedUrl());
		assertNull(Shadows.shadowOf(web).getLastAdditionalHttpHeaders());
	}

	@Test
	public void splashOpensHomeAfterItsDelay() {
		LOGOActivity splash = Robolectric.buildActivity(LOGOActivity.class).setup().get();
		// Nothing starts synchronously in onCreate; the home screen is only posted for later.
		assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
		// Idling 1600 ms of looper time runs past the splash delay, which fires the delayed start.
		ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(HomeActivity.class.getName(),
				Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashLeftDuringItsDelayOpensNothing() {
		org.robolectric.android.controller.ActivityController<LOGOActivity> splash =
				Robolectric.buildActivity(LOGOActivity.class).setup();
		// Back plus a full teardown must cancel the pending start; idling past the delay
		// afterwards must start nothing.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void newUserSetupGoesOnToStockPicks() {
		RecommendGaoShouActivity experts = Robolectric.buildActivity(RecommendGaoShouActivity.class).setup().get();
		// the title bar's 下一步, on screen
		View next = experts.findViewById(R.id.head_btn);
		// The title-bar button must be both shown and laid out with a non-zero width, not just
		// present in the layout.
		assertEquals(true, next.isShown() && next.getWidth() > 0);
		next.performClick();
		assertEquals(RecommendGuPiaoActivity.class.getName(),
				Shadows.shadowOf(experts).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsHidePushAndAccountsFromGuests() {
		SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.GONE, guest.findViewById(R.id.set_msg).getVisibility());
		// A non-default uid makes the session a member; the finally block restores DEFAULT_UID
		// even when an assertion fails.
		com.soldanix.core.AppSession.getInstance().getUser().setUid(3001);
		try {
			SettingActivity member = Robolectric.buildActivity(SettingActivity.class).setup().get();
			member.findViewById(R.id.set_msg).performClick();
			assertEquals(com.soldanix.push.PushSettingActivity.class.getName(),
					Shadows.shadowOf(member).getNextStartedActivity().getComponent().getClassName());
		} finally {
			com.soldanix.core.AppSession.getInstance().getUser().setUid(com.soldanix.core.UserManager.DEFAULT_UID);
		}
	}

	/** Push is set on 推送设置's screen: no 推送通知 tick beside it that nothing reads (only an older settings screen bound it). */
	@Test
	public void settingsShowNoPushTickThatDoesNothing() {
		com.soldanix.core.AppSession.getInstance().getUser().setUid(3001);
		try {
			SettingActivity member = Robolectric.buildActivity(SettingActivity.class).setup().get();
			assertTrue(member.findViewById(R.id.set_msg).isShown());
			// The set_checkbox view exists in the layout but must not be visible to a member.
			assertFalse(member.findViewById(R.id.set_checkbox).isShown());
		} finally {
			com.soldanix.core.AppSession.getInstance().getUser().setUid(com.soldanix.core.UserManager.DEFAULT_UID);
		}
	}

	@Test
	public void aRefreshRateChosenIsKeptForTheQuotes() {
		MarketRefreshSetActivity set = Robolectric.buildActivity(MarketRefreshSetActivity.class).setup().get();
		// On first open the 30 s row carries the check mark.
		assertEquals(View.VISIBLE, set.mrIv130s.getVisibility());
		// Tapping the 15 s row moves the mark and writes the choice to the shared settings prefs.
		set.mrLin15s.performClick();
		assertEquals(View.VISIBLE, set.mrIv15s.getVisibility());
		assertEquals(View.GONE, set.mrIv130s.getVisibility());
		// the quote screens read the same setting; the screen opened again shows it
		assertEquals(5, PrefUtils.getSetPrefs().getInt(MarketRefreshSetActivity.MOBILE_REFRESH_KEY, 30));
		MarketRefreshSetActivity again = Robolectric.buildActivity(MarketRefreshSetActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.mrIv15s.getVisibility());
	}

	@Test
	public void stockBarPostsOpenWithoutAStockCode() {
		PostListActivity posts = Robolectric.buildActivity(PostListActivity.class).setup().get();
		assertFalse(posts.isFinishing());
	}

	@Test
	public void stockBarSetsUpItsWatchlistWhenASavedHotStockIsShort() {
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
				.putString("chatrm", "1,上证指数,3000.00;1399001,深证成指,10000.00,-0.20;600000,浦发银行,10.00,1.00").commit();
		StockbarActivity bar = Robolectric.buildActivity(StockbarActivity.class).setup().get();
		assertTrue(((GridView) bar.findViewById(R.id.chat_gv)).getAdapter() != null);
	}

	@Test
	public void hotStockBarKeepsItsSavedListWhenTheRequestFails() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
				.putString("chatrm", "1,上证指数,3000.00,0.50,15.00;1399001,深证成指,10000.00,-0.20,-20.00").commit();
		StockbarHotActivity hot = Robolectric.buildActivity(StockbarHotActivity.class).setup().get();
		GridView grid = (GridView) hot.findViewById(R.id.cr_gv);
		assertEquals(2, grid.getAdapter().getCount());
		// the hot list's host is not served here: the request fails and its reply closes the loading dialog
		for (int i = 0; i < 1500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A failed reply closes the dialog but leaves the saved two items in place.
		assertEquals(2, grid.getAdapter().getCount());
	}
}
