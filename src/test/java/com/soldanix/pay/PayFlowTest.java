/*
 * Robolectric tests drive the checkout, coupon, question-and-answer and order screens against a
 * local server, then check the prices, order states and messages those screens show. A shared
 * polling helper, await, drains the main looper between checks so that replies delivered there can
 * run. The request helper sends one GET or POST through NetworkRequester and blocks until its
 * callback fires. Tests that point ApiUrls at a server or log a user in depend on stop to put the
 * host and uid back afterwards. The last tests call PayFlow's handler and OrderResponseTask
 * directly to see which message each Alipay result or order reply produces.
 */
package com.soldanix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.testing.AppServer;
import com.soldanix.personalcenter.MyOrderActivity;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.video.VideoBuyActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An Alipay top-up creates the order on the server, then the billing stand-in leaves it unpaid; Alipay's result codes. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

	/**
	 * Only priceOrderIsCreatedAndLeftUnpaid assigns this, and JUnit makes a new instance for each
	 * test, so in every other test it stays null.
	 */
	private HttpServer server;

	/**
	 * Runs after each test and stops the server with no delay. It also resets the static ApiUrls
	 * host and the singleton session's uid, which the next test would otherwise inherit.
	 */
	@After
	public void stop() {
		if (server != null) server.stop(0);
		ApiUrls.setHost(ApiUrls.DEFAULT_HOST);
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
	}

	/**
	 * Checks the condition up to 200 times, 20 ms apart, idling the main looper before each sleep.
	 * The final assertTrue calls the condition once more, so a change that lands during the last
	 * sleep still passes; otherwise the test fails after about 4 seconds plus idle time.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	/** One request as the app's screens send it (POST with a form); the reply. */
	static String request(Activity activity, String url, Map<String, String> form) throws Exception {
		// A one-element array lets the anonymous callback store the reply. Null means no answer
		// yet, which is what the await below polls for.
		final String[] reply = new String[1];
		NetworkRequester.ResponseCallback done = new NetworkRequester.ResponseCallback() {
			public void onSuccess(String response) {
				reply[0] = response;
			}

			// Any Volley error is stored as the literal "error", so the wait ends and the caller
			// gets that string instead of a failed await.
			public void onError2(com.android.volley.VolleyError error) {
				reply[0] = "error";
			}
		};
		// A null form sends a GET; any map, even an empty one, sends a POST.
		if (form == null) new NetworkRequester(activity).requestGet(url, done);
		else new NetworkRequester(activity).requestPost(form, url, done);
		await(() -> reply[0] != null);
		return reply[0];
	}

	static VideoBuyActivity checkout() throws Exception {
		// Opens the purchase screen with target type 9, cid 7 and 90 days. Each call builds a new
		// activity, so the coupon row reflects what the server holds at that moment.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBuyActivity.class)
				.putExtra("targetType", "9").putExtra("cid", 7).putExtra("days", "90");
		final VideoBuyActivity buy = Robolectric.buildActivity(VideoBuyActivity.class, intent).setup().get();
		// dy_price stays empty until the price reply is applied, so non-empty text marks the
		// screen as loaded.
		await(() -> text(buy, R.id.dy_price).length() > 0);
		return buy;
	}

	/**
	 * A missing id makes getText throw NullPointerException, and a view that is not a TextView
	 * throws ClassCastException.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the coupon list from the checkout's coupon row and taps its first coupon. */
	static void pickFirstCoupon(Activity buy) throws Exception {
		// Drains pending main-thread work so the tap acts on the checkout's latest state.
		shadowOf(Looper.getMainLooper()).idle();
		buy.findViewById(R.id.lin_pay_coupon).performClick();
		// The coupon list belongs to the dialog the tap just showed, so the latest dialog is read
		// right after the click.
		final ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_coupon_dialog);
		// The list fills asynchronously; the helper waits for at least one row.
		await(() -> list.getAdapter().getCount() > 0);
		// Builds row 0 through the adapter and clicks the row view itself, so the row's own click
		// handler is what runs.
		list.getAdapter().getView(0, null, list).performClick();
	}

	@Test
	public void aHeldCouponShowsAtCheckoutAndThePickedOneSetsThePrice() throws Exception {
		// AppServer serves the app's API for this test; its host replaces ApiUrls' host until stop
		// restores the default.
		ApiUrls.setHost(AppServer.start(RuntimeEnvironment.getApplication()).host());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The login gives the session the user id that the coupon and order requests below carry.
		com.soldanix.start.Session.logIn(activity, "13912340026");
		// the 3-month plan (¥269) without a coupon: no coupon row
		assertEquals(View.GONE, checkout().findViewById(R.id.lin_pay_coupon).getVisibility());

		// Exchanging the gift code through a GET gives this user a coupon; the reply is ignored,
		// and the next checkout shows the effect.
		request(activity, String.format(ApiUrls.exchangeCouponUrl, AppSession.getInstance().getUser().getUserId(), "GIFT0026"), null);
		VideoBuyActivity buy = checkout();
		assertEquals(View.VISIBLE, buy.findViewById(R.id.lin_pay_coupon).getVisibility());
		// A held coupon is applied by default: ¥10 off 269 gives 259, shown here with one decimal.
		assertEquals("- ¥ 10", text(buy, R.id.tv_pay_coupon_price));
		assertEquals("¥ 259.0", text(buy, R.id.tv_actual_price));
		// the list holds it, picked: a tap takes it off, the next puts it back
		pickFirstCoupon(buy);
		// The first tap deselects the coupon: the full 269 shows, and the coupon row switches to
		// the count of usable coupons.
		assertEquals("¥ 269", text(buy, R.id.tv_actual_price));
		assertEquals("1个可用", text(buy, R.id.tv_pay_coupon_price));
		pickFirstCoupon(buy);
		// Selecting it again gives 259 with two decimals, a different format from the first load's
		// "259.0"; both formats are asserted as they are.
		assertEquals("¥ 259.00", text(buy, R.id.tv_actual_price));
	}

	@Test
	public void aCouponGotAfterTheListOpenedCanBeTappedThere() throws Exception {
		ApiUrls.setHost(AppServer.start(RuntimeEnvironment.getApplication()).host());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		com.soldanix.start.Session.logIn(activity, "13912346031");
		// One coupon is held before the checkout opens, so the checkout starts with it applied.
		request(activity, String.format(ApiUrls.exchangeCouponUrl, AppSession.getInstance().getUser().getUserId(), "GIFT6031"), null);
		VideoBuyActivity buy = checkout();
		assertEquals("¥ 259.0", text(buy, R.id.tv_actual_price));
		// the list opened and closed with one coupon, then a second one is got: the held one is now second
		shadowOf(Looper.getMainLooper()).idle();
		buy.findViewById(R.id.lin_pay_coupon).performClick();
		final android.app.Dialog first = ShadowDialog.getLatestDialog();
		// Waits for exactly one row, then closes the dialog, so the list has been loaded once
		// before the second coupon exists.
		await(() -> ((ListView) first.findViewById(R.id.lv_coupon_dialog)).getAdapter().getCount() == 1);
		first.findViewById(R.id.iv_coupon_dialog_close).performClick();
		// The second code is exchanged while the checkout stays open, so reopening the list must
		// fetch it again.
		request(activity, String.format(ApiUrls.exchangeCouponUrl, AppSession.getInstance().getUser().getUserId(), "GIFT6032"), null);
		buy.findViewById(R.id.lin_pay_coupon).performClick();
		final ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_coupon_dialog);
		await(() -> list.getAdapter().getCount() == 2);
		// Row 1 is the coupon that was already held, because the new coupon comes first. Its radio
		// button must still be checked after the list reloads.
		View held = list.getAdapter().getView(1, null, list);
		assertTrue(((android.widget.RadioButton) held.findViewById(R.id.rb_coupon_dialog_select)).isChecked());
		// a tap takes it off, the next (in the list opened again) puts it back
		held.performClick();
		// The first tap deselects it and the dialog closes. The list is then opened again, and
		// tapping the same row reselects it.
		shadowOf(Looper.getMainLooper()).idle();
		buy.findViewById(R.id.lin_pay_coupon).performClick();
		final ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.lv_coupon_dialog);
		await(() -> again.getAdapter().getCount() == 2);
		again.getAdapter().getView(1, null, again).performClick();
		// Price and coupon text both return to the discounted state: 259.00 and "- ¥ 10".
		assertEquals("¥ 259.00", text(buy, R.id.tv_actual_price));
		assertEquals("- ¥ 10", text(buy, R.id.tv_pay_coupon_price));
	}

	/** Pays the 3-month plan at the checkout by mode (the billing stand-ins answer unpaid), leaves for 我的订单: its newest row's
	 * price and state. */
	static String[] payAndListTheOrder(int mode) throws Exception {
		final VideoBuyActivity buy = checkout();
		// Remembers the current latest dialog, so the wait below can tell a new dialog from one
		// left by earlier steps.
		final android.app.Dialog before = ShadowDialog.getLatestDialog();
		// mode is the view id of a payment-method row, such as R.id.lin_pay_zfbmode or
		// R.id.lin_pay_wxmode.
		buy.findViewById(mode).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		buy.findViewById(R.id.dy_buy).performClick();
		// The order is placed once a new dialog with a btn_pos button appears.
		await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// The positive button starts the next screen; its intent is taken from the checkout's
		// shadow and built as MyOrderActivity.
		Activity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
		final ListView list = orders.findViewById(R.id.xlv_order);
		// The list's count includes headers and footers, so data rows exist only when the count is
		// larger than both together.
		await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Adapter position getHeaderViewsCount() is the first data row, which is read as the
		// newest order.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		return new String[]{text(row, R.id.tv_order_price), text(row, R.id.tv_order_pay_state)};
	}

	/**
	 * Overload for rows and decor views, which are not activities.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void aCourseCheckoutByAlipayOrWeChatListsAnUnpaidOrderUnderMyOrders() throws Exception {
		ApiUrls.setHost(AppServer.start(RuntimeEnvironment.getApplication()).host());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		com.soldanix.start.Session.logIn(activity, "13912343527");
		// A checkout of a paid product expects the risk test to be answered first.
		riskTested(activity);

		// Each call opens a new checkout and creates a new order. Alipay and WeChat both leave it
		// at 等待支付 with the full 269.00.
		assertEquals("[¥ 269.00, 等待支付]", java.util.Arrays.toString(payAndListTheOrder(R.id.lin_pay_zfbmode)));
		assertEquals("[¥ 269.00, 等待支付]", java.util.Arrays.toString(payAndListTheOrder(R.id.lin_pay_wxmode)));
		// a held coupon (¥10 off) is taken at the checkout
		request(activity, String.format(ApiUrls.exchangeCouponUrl, AppSession.getInstance().getUser().getUserId(), "GIFT3527"), null);
		// Both later orders show 259.00, so an order left unpaid does not use up the coupon for
		// the next checkout.
		assertEquals("[¥ 259.00, 等待支付]", java.util.Arrays.toString(payAndListTheOrder(R.id.lin_pay_zfbmode)));
		assertEquals("[¥ 259.00, 等待支付]", java.util.Arrays.toString(payAndListTheOrder(R.id.lin_pay_wxmode)));
	}

	/** The asker asks the teacher (uid 9) and he answers; the payer (if any, else the asker) opens the teacher's 问股: its list, loaded. */
	static ListView askShares(String asker, String payer) throws Exception {
		ApiUrls.setHost(AppServer.start(RuntimeEnvironment.getApplication()).host());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> form = new HashMap<String, String>();
		// The value logIn returns is sent as the asking user's uid.
		form.put("uid", String.valueOf(com.soldanix.start.Session.logIn(activity, asker)));
		form.put("touid", "9");
		form.put("stock", "600519");
		form.put("content", "茅台还能拿吗？");
		request(activity, ApiUrls.ASK_QUESTION_URL, form);
		// Reads teacher 9's question list. The arguments 4, 0 and 20 fill the URL's remaining
		// slots as given.
		String list = request(activity, String.format(ApiUrls.MY_QUESTION_LIST_URL, 9, 4, 0, 20), null);
		form.clear();
		form.put("uid", "9");
		// split takes a regex, so | and ^ are escaped. Field 4 of the "<|>" split is cut at the
		// first "<^>": for the reply "a<|>b<|>c<|>d<|>e<^>f" the qid is "e".
		form.put("qid", list.split("<\\|>")[4].split("<\\^>")[0]);
		form.put("trend", "1");
		form.put("content", "长线持有");
		request(activity, ApiUrls.ANSWER_SUBMIT_URL, form);

		// With a payer, the teacher's page is opened by a user who did not ask. With null, the
		// asker stays logged in.
		if (payer != null) com.soldanix.start.Session.logIn(activity, payer);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.soldanix.cattleman.CattleManHomeActivity.class)
				.putExtra("teacherUid", 9).putExtra("index", 1);
		Activity home = Robolectric.buildActivity(com.soldanix.cattleman.CattleManHomeActivity.class, intent).setup().get();
		final ListView shares = home.findViewById(R.id.xlv_cattle_man_ask_shares);
		// Returns only once the list holds a data row beyond its headers and footers.
		await(() -> shares.getCount() > shares.getHeaderViewsCount() + shares.getFooterViewsCount());
		return shares;
	}

	/** The pay sheet shown, once its fee is loaded. */
	static android.app.Dialog paySheet() throws Exception {
		android.app.Dialog shown = null;
		// Keeps the last shown dialog that has tv_to_pay, so a sheet shown later wins over an
		// earlier one.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_to_pay) != null) shown = d;
		final android.app.Dialog sheet = shown;
		// The doc comment ties clickability of tv_to_pay to the fee being loaded, so this wait is
		// for the fee reply.
		await(() -> sheet.findViewById(R.id.tv_to_pay).isClickable());
		return sheet;
	}

	/** Pays by 赢家币 in the sheet: what the user is told (an alert, else a toast). */
	static String payByCoins(android.app.Dialog sheet) throws Exception {
		final android.app.Dialog before = ShadowDialog.getLatestDialog();
		// Clears earlier toasts so an old toast cannot be read as this payment's answer.
		ShadowToast.reset();
		sheet.findViewById(R.id.lin_pay_yjbmode).performClick();
		sheet.findViewById(R.id.tv_to_pay).performClick();
		// Either a toast or a new dialog containing txt_msg ends the wait.
		await(() -> ShadowToast.getTextOfLatestToast() != null
				|| ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
		// A toast wins when both exist. Otherwise the alert's text is read through its window's
		// decor view.
		return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
				: text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg);
	}

	@Test
	public void anAnswerInTheTeachersAskSharesPaidByWeChatIsListedUnpaidUnderMyOrders() throws Exception {
		// a user asks the teacher and he answers; another user opens the teacher's 问股 and pays for the answer by WeChat
		final ListView shares = askShares("13912340042", "13912340043");
		// the row's name stands apart from the avatar, and its texts off the screen's edge
		android.view.View row = shares.getAdapter().getView(shares.getHeaderViewsCount(), null, shares);
		// Measures at exactly 360 px wide with a height spec of 0, which is UNSPECIFIED with size
		// 0. The layout then sets real left and right edges for the checks below.
		row.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY), 0);
		row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
		// The name must start right of the avatar's right edge, and the question block must not
		// touch x = 0.
		assertTrue(row.findViewById(R.id.tv_ask_shares_name).getLeft() > row.findViewById(R.id.iv_ask_shares_tx).getRight() && row.findViewById(R.id.lin_ask_shares_question).getLeft() > 0);
		// Position getHeaderViewsCount() taps the first data row, which opens the pay sheet for
		// that answer.
		shares.performItemClick(null, shares.getHeaderViewsCount(), 0);
		final android.app.Dialog sheet = paySheet();
		sheet.findViewById(R.id.lin_pay_wxmode).performClick();
		sheet.findViewById(R.id.tv_to_pay).performClick();
		// the order is kept, then the WeChat stand-in pays nothing
		await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
		// WeChat reports that its client is not installed. The order was still created and is
		// listed as unpaid at ¥9.90.
		assertEquals("请先安装微信客户端", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg));
		assertEquals("[王老师, 茅台还能拿吗？, ¥ 9.90, 等待支付, 王老师, 围观, 9]",
				java.util.Arrays.toString(com.soldanix.cattleman.PaidQuestionTest.newestOrder()));
	}

	@Test
	public void byCoinsWithoutCoinsAnAnswerAndAnUnpaidOrderAskForATopUp() throws Exception {
		// a user without coins pays the teacher's answer by 赢家币, then by WeChat (kept unpaid)
		final ListView shares = askShares("13912340045", "13912340046");
		shares.performItemClick(null, shares.getHeaderViewsCount(), 0);
		android.app.Dialog sheet = paySheet();
		// The payer has no coins, so paying by coins ends with the top-up message.
		assertEquals("赢家币余额不足，请先充值", payByCoins(sheet));
		// Remembered so the wait after the WeChat tap can tell that alert apart from the coin
		// message.
		final android.app.Dialog told = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.lin_pay_wxmode).performClick();
		sheet.findViewById(R.id.tv_to_pay).performClick();
		await(() -> ShadowDialog.getLatestDialog() != told && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
		// 我的订单 -> 订单详情 -> 立即支付, by 赢家币
		Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// MyOrderActivity is built without an intent, and its list must include the order the
		// WeChat attempt created.
		final ListView list = orders.findViewById(R.id.xlv_order);
		await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		final Activity detail = Robolectric.buildActivity(com.soldanix.personalcenter.OrderDetailsActivity.class,
				shadowOf(orders).getNextStartedActivity()).setup().get();
		// The detail screen has loaded once its author field has text; only then is its to-pay
		// button tapped.
		await(() -> text(detail, R.id.tv_order_details_author).length() > 0);
		detail.findViewById(R.id.tv_order_details_to_pay).performClick();
		// Paying the same order again from its details opens a new sheet and gets the same top-up
		// message.
		assertEquals("赢家币余额不足，请先充值", payByCoins(paySheet()));
	}

	@Test
	public void theAskerReadsHisOwnAnswerInTheAskSharesWithoutPayingAndOthersGetNoAnswerText() throws Exception {
		ListView shares = askShares("13912340047", null);
		// his row, the newest question, comes first
		View mine = shares.getAdapter().getView(shares.getHeaderViewsCount(), null, shares);
		// The asker's own row hides the buy button and shows the answer text directly.
		assertEquals(View.GONE, mine.findViewById(R.id.tv_ask_shares_buy).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lin_ask_shares_answer).getVisibility());
		assertEquals("长线持有", text(mine, R.id.tv_ask_shares_answer));
		// tapped, it opens his question with the teacher's answer, which he adopts
		shares.performItemClick(null, shares.getHeaderViewsCount(), 0);
		// This screen's start intent is taken from the application's shadow rather than the list
		// activity's.
		final Activity detail = Robolectric.buildActivity(com.soldanix.cattleman.CattleManAskDetailActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		await(() -> text(detail, R.id.ask_detali_tv_answer).endsWith("长线持有"));
		detail.findViewById(R.id.ask_detali_tv_adopt_answer).performClick();
		// Adopting the answer shows the result view once the reply arrives.
		await(() -> detail.findViewById(R.id.ask_detali_tv_answer_result).getVisibility() == View.VISIBLE);
		// a user who asked none of them is sent no answer's text
		shares = askShares("13912340048", "13912340049");
		// Another user who asked nothing gets an answer field that is blank after trim.
		assertEquals("", text(shares.getAdapter().getView(shares.getHeaderViewsCount(), null, shares), R.id.tv_ask_shares_answer).trim());
	}

	/** The user has answered the risk test's page 积极型, as a paid product's checkout asks first. */
	static void riskTested(Activity activity) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("a1", "3");
		form.put("a2", "3");
		form.put("a3", "3");
		// Answers 3 to a1, a2 and a3. The uid is made a string by concatenation and encrypted with
		// AesCipher into the URL.
		request(activity, String.format(ApiUrls.RISK_TEST_URL, new AesCipher().encrypt(AppSession.getInstance().getUser().getUid() + "")), form);
	}

	@Test
	public void aTradersProductOrderNamesTheTraderAsHisProductDoes() throws Exception {
		ApiUrls.setHost(AppServer.start(RuntimeEnvironment.getApplication()).host());
		// trader 6002 trades once (a market order fills at once)
		java.net.HttpURLConnection trade = (java.net.HttpURLConnection) new java.net.URL(String.format(ApiUrls.SUBMIT_ORDER_URL, 6002, 0)).openConnection();
		// Places trader 6002's trade straight through HttpURLConnection; setDoOutput makes it a
		// POST. Reading the whole reply makes the trade finish before the screens open.
		trade.setDoOutput(true);
		trade.getOutputStream().write("stockcode=600000&prize=0&buycount=100&gsuid=".getBytes("UTF-8"));
		trade.getInputStream().readAllBytes();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		com.soldanix.start.Session.logIn(activity, "13912340044");
		riskTested(activity);
		final Activity detail = Robolectric.buildActivity(com.soldanix.operate.OperateDetailActivity.class,
				new Intent().putExtra("operate_id", "6002")).setup().get();
		// both replies in: not subscribed, and the product's detail (its prices, which the subscribe dialog lists)
		await(() -> "立即订阅".equals(text(detail, R.id.operate_detail_tv_subscribe)) && "user6002组合".equals(text(detail, R.id.head_title)));
		// Subscribing shows a dialog; its OK button starts the purchase screen that is built next.
		detail.findViewById(R.id.operate_detail_tv_subscribe).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_ok).performClick();
		final VideoBuyActivity buy = Robolectric.buildActivity(VideoBuyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		// dy_title gets text once the product has loaded into the purchase screen.
		await(() -> text(buy, R.id.dy_title).length() > 0);
		final android.app.Dialog before = ShadowDialog.getLatestDialog();
		buy.findViewById(R.id.lin_pay_zfbmode).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		buy.findViewById(R.id.dy_buy).performClick();
		// As in payAndListTheOrder, a new dialog with btn_pos means the order exists; here it is
		// read without leaving the checkout.
		await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
		assertEquals("[user6002, user6002组合 一个月, ¥ 99.00, 等待支付, user6002, 组合, 6002]",
				java.util.Arrays.toString(com.soldanix.cattleman.PaidQuestionTest.newestOrder()));
	}

	@Test
	public void priceOrderIsCreatedAndLeftUnpaid() throws Exception {
		final List<String> posted = new ArrayList<String>();
		// Port 0 lets the system pick a free port; getAddress().getPort() reads it back for
		// ApiUrls.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only /api/PRICE_ORDER is served. Each call records "METHOD body" and gets JSON with
		// status 1, order_id 42 and a code string.
		server.createContext("/api/PRICE_ORDER", ex -> {
			posted.add(ex.getRequestMethod() + " " + new String(readAll(ex.getRequestBody()), "UTF-8"));
			byte[] out = "{\"status\":1,\"msg\":\"\",\"order_id\":42,\"code\":\"signed-order\"}".getBytes("UTF-8");
			// The declared length matches the bytes written, so the client can read the body to
			// its end.
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		ApiUrls.setHost("127.0.0.1:" + server.getAddress().getPort());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> messages = new ArrayList<String>();
		final String[] order = new String[1];
		PayFlow flow = new PayFlow(activity, "coins", "10 coins", "10", new NetworkRequester(activity)) {
			@Override
			public void onPayMessage(String message) {
				messages.add(message);
			}

			@Override
			public void onOrderCreated(String orderId) {
				order[0] = orderId;
			}

			@Override
			public void onRequestFinished() {
			}
		};
		// startPay posts the order and then hands it to Alipay. PayRulesTest shows PayTask.pay
		// answering 6001 here, which the handler turns into 取消支付.
		flow.startPay();

		// Waits up to 15 seconds for 取消支付, idling the looper every 50 ms. It does not fail on its
		// own; the assertions below report the outcome.
		long end = System.currentTimeMillis() + 15000;
		while (!messages.contains("取消支付") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Exactly one POST whose body carries price=10 proves the order was created once.
		assertEquals(1, posted.size());
		assertTrue(posted.get(0).startsWith("POST "));
		assertTrue(posted.get(0).contains("price=10"));
		// order_id 42 from the JSON reaches onOrderCreated as the string "42".
		assertEquals("42", order[0]);
		assertTrue(messages.contains("取消支付"));
		// 支付成功 must be absent, so the order stays unpaid.
		assertFalse(messages.contains("支付成功"));
	}


	@Test
	public void onlyAlipay9000ReadsAsPaid() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> messages = new ArrayList<String>();
		PayFlow flow = new PayFlow(activity, "coins", "10 coins", "10", new NetworkRequester(activity)) {
			@Override
			public void onPayMessage(String message) {
				messages.add(message);
			}

			@Override
			public void onOrderCreated(String orderId) {
			}

			@Override
			public void onRequestFinished() {
			}
		};
		for (String code : new String[] { "9000", "8000", "6001", "6002", "4000" }) {
			// Each code goes straight into the flow's handler as message what 1, in the form
			// resultStatus={code};memo={};result={}.
			flow.handler.handleMessage(android.os.Message.obtain(null, 1, "resultStatus={" + code + "};memo={};result={}"));
		}
		// Only 9000 gives 支付成功. 8000, 6001 and 6002 each have their own message, and 4000 gives
		// 支付失败: with the code appended.
		assertEquals(java.util.Arrays.asList("支付成功", "支付结果确认中", "取消支付", "网络连接出错", "支付失败:4000"), messages);
	}

	@Test
	public void anOrderReplyThatIsNoJsonReportsTheFailure() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> messages = new ArrayList<String>();
		PayFlow flow = new PayFlow(activity, "coins", "10 coins", "10", new NetworkRequester(activity)) {
			@Override
			public void onPayMessage(String message) {
				messages.add(message);
			}

			@Override
			public void onOrderCreated(String orderId) {
			}

			@Override
			public void onRequestFinished() {
			}
		};
		// Runs the task on this thread with an HTML body. Since the body is not JSON, the only
		// message is 生成订单失败1.
		new OrderResponseTask(flow, "<html>502 Bad Gateway</html>").run();
		assertEquals(java.util.Arrays.asList("生成订单失败1"), messages);
	}

	private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		// Copies in 256-byte chunks until read returns -1, which the > 0 check also stops on.
		byte[] buf = new byte[256];
		int n;
		while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
		return b.toByteArray();
	}
}
