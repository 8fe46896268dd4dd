package com.soldanix.realTrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.os.Looper;

import cn.ixrira.data.ServerConfig;
import cn.ixrira.data.ServerEntry;
import cn.ixrira.data.UserSession;
import cn.ixrira.data.pkg.trade.DataPackage;
import cn.ixrira.data.pkg.trade.LoginPackage;
import cn.ixrira.data.pkg.trade.LogoutPackage;
import cn.ixrira.data.pkg.trade.PackageHead;
import cn.ixrira.data.pkg.trade.TradeDataHelper;
import cn.ixrira.data.pkg.trade.TradeInterface;
import cn.ixrira.data.pkg.trade.TradeListener;
import cn.ixrira.data.pkg.trade.TradeManager;

import com.gallenia.libs.network.response.NetworkResponse;
import com.soldanix.standin.Market;
import com.soldanix.standin.StandInServer;
import com.soldanix.testing.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** In-app broker trading: cn.ixrira's TradeManager against the stand-in broker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrokerTradeTest {

	/** Collects one reply; the screens' own receiver type. */
	static final class Reply extends TradeReceiver {
		/**
		 * Flat name/value pairs, for example ("sec_code", "600000").
		 */
		final String[] fields;
		/**
		 * Stays null until handleResult runs. send polls this field to know when the reply has
		 * arrived.
		 */
		ResultInfo result;

		Reply(String... fields) {
			this.fields = fields;
		}

		@Override
		public void onSend(TradeDataHelper helper) {
			// Keeps the base behaviour, then sets each pair in turn. A trailing odd name is
			// skipped, because the loop needs i+1 to be in range.
			super.onSend(helper);
			for (int i = 0; i + 1 < fields.length; i += 2) helper.set(fields[i], fields[i + 1]);
		}

		@Override
		public void handleResult(ResultInfo resultInfo) {
			result = resultInfo;
		}
	}

	/**
	 * Records that sendPackage has completed. login waits on finished, which is also set for a
	 * refused password.
	 */
	static final class Done implements TradeListener {
		boolean finished;
		String error;

		public void onRequestSuccess(NetworkResponse response) {
		}

		public void onRequestFail(String e) {
			error = e;
		}

		public void onRequestStart() {
		}

		public void onRequestFinish() {
			// The only signal login polls for.
			finished = true;
		}
	}

	/**
	 * Sends func with the given pairs and waits about 5 s plus looper time for handleResult. If
	 * nothing arrives it fails, naming the func id. sendData takes its id as a short.
	 */
	private static ResultInfo send(TradeManager trade, int func, String... fields) throws Exception {
		Reply r = new Reply(fields);
		trade.sendData((short) func, r);
		for (int i = 0; i < 1000 && r.result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertNotNull("no reply to " + func, r.result);
		return r.result;
	}

	/**
	 * Waits only for the request to finish. Callers check isLogined themselves, because a refused
	 * login finishes as well.
	 */
	private static void login(TradeManager trade, String account, String pwd) throws Exception {
		LoginPackage p = new LoginPackage(new PackageHead(TradeInterface.ID_LOGIN));
		p.setAccountNo(account);
		p.setPassword(pwd);
		Done d = new Done();
		trade.sendPackage(p, d);
		for (int i = 0; i < 1000 && !d.finished; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertTrue(d.finished);
	}

	/**
	 * Joins the column names with row i by position. Names [sec_code, hold_amt] and row [600000,
	 * 1000] give {sec_code=600000, hold_amt=1000}; a row shorter than the names throws.
	 */
	private static Map<String, String> row(ResultInfo r, int i) {
		java.util.HashMap<String, String> m = new java.util.HashMap<String, String>();
		for (int c = 0; c < r.getColumnNames().length; c++) m.put(r.getColumnNames()[c], r.getDatas().get(i).get(c));
		return m;
	}

	@Test
	public void logInSeeBalanceAndPositionsPlaceAndCancelOrders() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandInServer server = AppServer.start(app);
		// init must come before getTrade.
		TradeManagerHolder.getInstance().init(app);
		TradeManager trade = TradeManagerHolder.getInstance().getTrade();

		// Not logged in: a business request is refused on the phone and nothing is sent.
		Reply before = new Reply();
		trade.sendData(TradeInterface.ID_QUERY_MONEY_BALANCE, before);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您未登录，请先登录!", ShadowToast.getTextOfLatestToast());

		login(trade, "q14-broker", "666888");
		assertTrue(trade.isLogined());
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		// This account has two securities accounts.
		assertEquals(2, trade.getSecAccounts().size());

		// Balance: RT_HoldPositionActivity reads total assets at 3 and available money at 18.
		ResultInfo balance = send(trade, 3201);
		assertTrue(balance.success());
		assertEquals("1000000.00", balance.getData(0, 3));
		assertEquals("1000000.00", balance.getData(0, 18));

		// A buy at the market price fills at once and becomes a position.
		Market.Stock pf = server.market.find("600000");
		// Locale.US with two decimals gives the broker's text form, for example 10.5 → "10.50".
		// The deal price is compared against this exact string.
		String now = String.format(java.util.Locale.US, "%.2f", server.market.now(pf));
		// entrust_type "1" is a buy. The sell further down uses "2".
		ResultInfo buy = send(trade, TradeInterface.ID_ENTRUST, "sec_code", "600000", "entrust_type", "1",
				"entrust_price", now, "entrust_amt", "1000");
		assertTrue(buy.getMessage(), buy.success());
		ResultInfo positions = send(trade, TradeInterface.ID_QUERY_POSITION);
		assertEquals(1, positions.getDatas().size());
		Map<String, String> hold = row(positions, 0);
		assertEquals("600000", hold.get("sec_code"));
		assertEquals("1000", hold.get("hold_amt"));
		ResultInfo deals = send(trade, TradeInterface.ID_QUERY_BARGAINS);
		assertEquals(1, deals.getDatas().size());
		assertEquals(now, row(deals, 0).get("business_price"));

		// A buy below the market waits, freezes its money, and can be cancelled.
		String low = String.format(java.util.Locale.US, "%.2f", pf.prevClose * 0.91f);
		ResultInfo wait = send(trade, TradeInterface.ID_ENTRUST, "sec_code", "600000", "entrust_type", "1",
				"entrust_price", low, "entrust_amt", "100");
		assertTrue(wait.success());
		// Column 0 of the reply is the order number, which the cancel steps need.
		String no = wait.getData(0, 0);
		ResultInfo orders = send(trade, TradeInterface.ID_QUERY_ORDERS);
		assertEquals(2, orders.getDatas().size());
		// Row 1 is the resting order; row 0 is the filled one.
		assertEquals("已报", row(orders, 1).get("entrust_status_name"));
		// Balance column 20 is non-zero while money is frozen, and goes back to "0.00" after the
		// cancel.
		assertFalse("0.00".equals(send(trade, 3201).getData(0, 20)));

		// The cancel screen lists the day's orders; tapping the waiting one and confirming cancels it.
		RT_RevokeActivity revoke = Robolectric.buildActivity(RT_RevokeActivity.class).setup().get();
		// Waits for the screen's own query to load both orders.
		for (int i = 0; i < 1000 && revoke.records.size() < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals(2, revoke.adapter.getCount());
		assertEquals(no, revoke.records.get(1).get("entrust_no"));
		// Positions passed to performItemClick count the list's header views, so the header count
		// is added to data row 1.
		revoke.listView.performItemClick(null, 1 + revoke.listView.getHeaderViewsCount(), 0);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The confirm dialog is replaced by the result dialog once the cancel reply arrives.
		for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == confirm; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals("撤单已提交", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Row 1 in the screen's records changes to 已撤 once the screen reloads after the cancel.
		for (int i = 0; i < 1000 && !"已撤".equals(revoke.records.get(1).get("entrust_status_name")); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		orders = send(trade, TradeInterface.ID_QUERY_ORDERS);
		assertEquals("已撤", row(orders, 1).get("entrust_status_name"));
		assertEquals("0.00", send(trade, 3201).getData(0, 20));
		// Cancelling an order that is already cancelled is refused.
		assertFalse(send(trade, TradeInterface.ID_CANCEL, "entrust_no", no).success());

		// Orders the broker refuses: outside the day's price band, more than is held.
		ResultInfo band = send(trade, TradeInterface.ID_ENTRUST, "sec_code", "600000", "entrust_type", "1",
				"entrust_price", String.valueOf(pf.prevClose * 2), "entrust_amt", "100");
		assertFalse(band.success());
		assertEquals("委托价格超出涨跌停范围", band.getMessage());
		// A sell of 5000 while only 1000 are held.
		assertFalse(send(trade, TradeInterface.ID_ENTRUST, "sec_code", "600000", "entrust_type", "2",
				"entrust_price", now, "entrust_amt", "5000").success());

		// IPO allotments: none subscribed, an empty table.
		ResultInfo peihao = send(trade, TradeInterface.ID_NEWSTOCK_QUERY_PEIHAO, "start_date", "20260101", "end_date", "20261231");
		assertTrue(peihao.success());
		assertEquals(0, peihao.getDatas().size());

		// A wrong password on the same account is refused and leaves no session.
		trade.logout();
		login(trade, "q14-broker", "000000");
		assertFalse(trade.isLogined());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

		// Logging out ends the session on the server and here.
		login(trade, "q14-broker", "666888");
		assertTrue(trade.isLogined());
		// The logout has no listener, so the loop below waits for isLogined to drop.
		trade.sendPackage(new LogoutPackage(new PackageHead(TradeInterface.ID_LOGOUT)), null);
		for (int i = 0; i < 1000 && trade.isLogined(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertFalse(trade.isLogined());
	}

	@Test
	public void packetDecodeErrorPaths() throws Exception {
		LoginPackage login = new LoginPackage(new PackageHead(TradeInterface.ID_LOGIN));
		try {
			// decode throws on input that is not JSON.
			login.decode("<html>".getBytes("UTF-8"));
			fail("not JSON");
		} catch (Exception expected) {
		}
		try {
			// decode also throws on JSON that has no ret_code.
			login.decode("{\"ret_msg\":\"x\"}".getBytes("UTF-8"));
			fail("no ret_code");
		} catch (Exception expected) {
		}
		// A refused login keeps no session.
		login.decode("{\"ret_code\":0,\"login_status\":1,\"error_msg\":\"e\"}".getBytes("UTF-8"));
		assertEquals(1, login.getLoginStatus());
		assertEquals("e", login.getErrorMsg());
		assertFalse(UserSession.getInstance().isLogined());
		// A failed call carries no login status.
		LoginPackage failed = new LoginPackage(new PackageHead(TradeInterface.ID_LOGIN));
		// This ret_code decodes to CODE_NET_LOGIN, and the login status stays at -1.
		failed.decode("{\"ret_code\":-99999999,\"ret_msg\":\"m\"}".getBytes("UTF-8"));
		assertEquals(TradeInterface.CODE_NET_LOGIN, failed.getRetCode());
		assertEquals(-1, failed.getLoginStatus());

		Reply r = new Reply("sec_code", "600000");
		DataPackage data = new DataPackage(new PackageHead(TradeInterface.ID_QUERY_POSITION));
		// setProxy supplies the Reply whose onSend fills in the fields. encode then writes the
		// function id, the names as one array and the values as a row array.
		data.setProxy(r);
		String sent = new String(data.encode(), "UTF-8");
		assertTrue(sent, sent.contains("\"funcid\":3203") && sent.contains("[\"sec_code\"]") && sent.contains("[[\"600000\"]]"));
		// Rows without a head cannot be read.
		try {
			// Data rows that come without a head array throw.
			data.decode("{\"ret_code\":0,\"data\":[[\"1\"]]}".getBytes("UTF-8"));
			fail("rows without head");
		} catch (Exception expected) {
		}
		// A row longer than the head is dropped; the others keep the head's order.
		TradeDataHelper helper = TradeDataHelper.parseFrom(new org.json.JSONArray("[\"b\",\"a\"]"),
				new org.json.JSONArray("[[\"1\",\"2\",\"3\"],[\"4\",\"5\"]]"), false);
		// A response code of 0 with result code -2 means the reply arrived, yet success() is false
		// and the message is "no".
		helper.setResponseCode(0);
		helper.setResultCode(-2);
		helper.setResultMsg("no");
		assertEquals(1, helper.getRowCount());
		ResultInfo info = new ResultInfo(helper);
		assertFalse(info.success());
		assertEquals("no", info.getMessage());
		assertEquals("b", info.getColumnNames()[0]);
		assertEquals("5", info.getData(0, 1));
		// Asking for a row that does not exist returns "" instead of throwing.
		assertEquals("", info.getData(3, 0));
	}

	/**
	 * Uses the same 1000 × 5 ms wait as send, but returns silently on a timeout, so callers assert
	 * afterwards.
	 */
	private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** From the screens: log in, order entry (quote, confirm), the order shows as a position. */
	@Test
	public void screensLogInPlaceOrderAndShowPosition() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final RT_LoginActivity login = Robolectric.buildActivity(RT_LoginActivity.class).setup().get();
		login.accountInput.setText("q14-screens");
		login.passwordInput.setText("135790");
		login.findViewById(com.soldanix.simulatetrade.R.id.rtl_login).performClick();
		// A successful login finishes the screen and starts RT_HoldPositionActivity.
		idleUntil(() -> login.isFinishing());
		assertEquals(RT_HoldPositionActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		android.content.Intent order = new android.content.Intent(app, RT_TradeActivity.class)
				.putExtra("type", "1").putExtra("code", "600000").putExtra("name", "浦发银行");
		final RT_TradeActivity trade = Robolectric.buildActivity(RT_TradeActivity.class, order).setup().get();
		// maxVolume turns positive once the screen's loading has finished. By then the price input
		// holds the last price to two decimals.
		idleUntil(() -> trade.maxVolume > 0);
		assertEquals(String.format(java.util.Locale.US, "%.2f", trade.quote.depth.lastPrice), trade.priceInput.getText().toString());
		assertTrue(trade.availableView.getText().toString().startsWith("可买"));
		trade.volumeInput.setText("200");
		// entrust(null) only opens the confirm dialog. The positive button is what sends the
		// order.
		trade.entrust((android.view.View) null);
		final AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
		assertEquals("委托已成交", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		final RT_HoldPositionActivity hold = Robolectric.buildActivity(RT_HoldPositionActivity.class).setup().get();
		// Both the positions and the account line load asynchronously.
		idleUntil(() -> hold.positions.size() > 0 && hold.accountView.getText().length() > 0);
		assertEquals(1, hold.positions.size());
		assertEquals("600000", hold.positions.get(0).get("sec_code"));
		assertEquals("200", hold.positions.get(0).get("hold_amt"));
		assertEquals("q14-screens", hold.accountView.getText().toString());
		// its menu and bottom-bar entries are words with a size
		for (int id : new int[]{com.soldanix.simulatetrade.R.id.rt_zhuanzhang, com.soldanix.simulatetrade.R.id.rt_logout,
				com.soldanix.simulatetrade.R.id.rt_buy, com.soldanix.simulatetrade.R.id.rt_sell,
				com.soldanix.simulatetrade.R.id.rt_chedan, com.soldanix.simulatetrade.R.id.rt_query}) {
			// Each entry must be shown, laid out with a non-zero width and height, and carry text.
			android.widget.TextView entry = (android.widget.TextView) hold.findViewById(id);
			assertTrue(entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0 && entry.getText().length() > 0);
		}

		// The query menu opens today's deals, which list the fill.
		hold.findViewById(com.soldanix.simulatetrade.R.id.rt_query).performClick();
		android.content.Intent q = shadowOf(hold).getNextStartedActivity();
		assertEquals(RT_QueryActivity.class.getName(), q.getComponent().getClassName());
		RT_QueryActivity query = Robolectric.buildActivity(RT_QueryActivity.class, q).setup().get();
		// The first menu entry is child 1 of the first child of the content root.
		android.widget.TextView first = (android.widget.TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) query
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertEquals("实盘当日成交", first.getText().toString());
		first.performClick();
		final RT_DayDealActivity deals = Robolectric.buildActivity(RT_DayDealActivity.class,
				shadowOf(query).getNextStartedActivity()).setup().get();
		idleUntil(() -> deals.dealList.size() > 0);
		assertEquals(1, deals.dealList.size());

		// An order typed on the empty order screen: the code, a picked suggestion, the amount
		// (the suggestions come from the code table the app loads at its start).
		com.cf8.market.data.StockCodeTable.getInstance().initialize(app, com.soldanix.simulatetrade.R.raw.securities);
		final RT_TradeActivity typed = Robolectric.buildActivity(RT_TradeActivity.class,
				new android.content.Intent(app, RT_TradeActivity.class).putExtra("type", "1")).setup().get();
		typed.codeInput.setText("000002");
		// Typing a code opens the suggestions. Picking item 0 fills in the name from the code
		// table.
		assertEquals(android.view.View.VISIBLE, typed.suggestList.getVisibility());
		typed.suggestList.performItemClick(null, 0, 0);
		assertEquals("万科A", typed.nameView.getText().toString());
		idleUntil(() -> typed.maxVolume > 0);
		typed.volumeInput.setText("100");
		typed.entrust((android.view.View) null);
		final AlertDialog confirmTyped = (AlertDialog) ShadowDialog.getLatestDialog();
		// The confirm message begins with the name line and then the code line.
		assertTrue(shadowOf(confirmTyped).getMessage().toString().startsWith("股票：万科A\n代码：000002"));
		confirmTyped.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() != confirmTyped);
		assertEquals("委托已成交", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	/** A broker query that fails (the network drops) closes the screen's spinner and says why. */
	@Test
	public void aFailedQueryClosesTheSpinnerAndShowsTheError() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppServer.start(app);
		TradeManagerHolder.getInstance().init(app);
		final TradeManager trade = TradeManagerHolder.getInstance().getTrade();
		login(trade, "q14-offline", "246810");
		// Port 0 makes the OS pick a free port. Closing the socket leaves the trade server entry
		// pointing at a port with no listener, so connections fail.
		java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		ServerConfig.server = new ServerEntry("trade", "127.0.0.1:" + closed.getLocalPort());
		closed.close();
		try {
			for (Class<? extends android.app.Activity> screen : java.util.Arrays.<Class<? extends android.app.Activity>>asList(
					RT_HistoryEntrustActivity.class, RT_IPOPeihaoActivity.class, RT_IPOZhongqianActivity.class,
					RT_HoldPositionActivity.class)) {
				final android.app.Activity a = Robolectric.buildActivity(screen).setup().get();
				// progressDialog and listView are read by reflection. The wait ends when the
				// spinner exists, is hidden, and a newer dialog (the error) is on top, or after 15
				// s of wall time.
				final java.lang.reflect.Field spinner = screen.getDeclaredField("progressDialog");
				long end = System.currentTimeMillis() + 15000;
				while (System.currentTimeMillis() < end && !(spinner.get(a) != null
						&& !((android.app.Dialog) spinner.get(a)).isShowing() && ShadowDialog.getLatestDialog() != spinner.get(a))) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(5);
				}
				assertFalse(screen.getSimpleName(), ((android.app.Dialog) spinner.get(a)).isShowing());
				android.widget.TextView shown = (android.widget.TextView) ShadowDialog.getLatestDialog()
						.findViewById(com.soldanix.simulatetrade.R.id.rt_result);
				assertEquals("网络连接失败", shown.getText().toString());
				ShadowDialog.getLatestDialog().dismiss();
				// pulled again, the list's header closes on the failed reply too
				final com.soldanix.widget.XListView list = (com.soldanix.widget.XListView) screen.getDeclaredField("listView").get(a);
				// autoRefresh opens the header. It must close even though the reply fails.
				list.autoRefresh();
				idleUntil(() -> !list.isRefreshing());
				assertFalse(screen.getSimpleName(), list.isRefreshing());
				ShadowDialog.getLatestDialog().dismiss();
				a.finish();
			}
		} finally {
			// Restores the loaded server config and logs out even if a screen fails, so later
			// tests start with the real server entry.
			ServerConfig.getInstance().load(app);
			trade.sendPackage(new LogoutPackage(new PackageHead(TradeInterface.ID_LOGOUT)), null);
			idleUntil(() -> !trade.isLogined());
		}
	}

	/** A list pulled down reloads, and its header closes once the rows are in. */
	@Test
	public void aPulledListStopsRefreshingWhenTheRowsAreIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppServer.start(app);
		TradeManagerHolder.getInstance().init(app);
		final TradeManager trade = TradeManagerHolder.getInstance().getTrade();
		login(trade, "q14-pull", "112233");
		try {
			for (Class<? extends android.app.Activity> screen : java.util.Arrays.<Class<? extends android.app.Activity>>asList(
					RT_HoldPositionActivity.class, RT_IPOPeihaoActivity.class, RT_IPOZhongqianActivity.class,
					RT_HistoryEntrustActivity.class)) {
				final android.app.Activity a = Robolectric.buildActivity(screen).setup().get();
				final java.lang.reflect.Field spinner = screen.getDeclaredField("progressDialog");
				// Waits for the first load to finish before the header is pulled.
				idleUntil(() -> spinner.get(a) != null && !((android.app.Dialog) spinner.get(a)).isShowing());
				final com.soldanix.widget.XListView list = (com.soldanix.widget.XListView) screen.getDeclaredField("listView").get(a);
				list.autoRefresh();
				// The header is refreshing straight after autoRefresh, so the later closing is a
				// real change.
				assertTrue(list.isRefreshing());
				idleUntil(() -> !list.isRefreshing());
				assertFalse(screen.getSimpleName(), list.isRefreshing());
				a.finish();
			}
		} finally {
			trade.sendPackage(new LogoutPackage(new PackageHead(TradeInterface.ID_LOGOUT)), null);
			idleUntil(() -> !trade.isLogined());
		}
	}

	/** A picked suggestion fills the order form, and the suggestion list stays closed over it. */
	@Test
	public void aPickedSuggestionLeavesTheOrderFormUncovered() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppServer.start(app);
		TradeManagerHolder.getInstance().init(app);
		// The suggestions come from this code table, so it must be loaded first.
		com.cf8.market.data.StockCodeTable.getInstance().initialize(app, com.soldanix.simulatetrade.R.raw.securities);
		final RT_TradeActivity typed = Robolectric.buildActivity(RT_TradeActivity.class,
				new android.content.Intent(app, RT_TradeActivity.class).putExtra("type", "1")).setup().get();
		typed.codeInput.setText("000002");
		typed.suggestList.performItemClick(null, 0, 0);
		// The price is filled in asynchronously after the pick.
		idleUntil(() -> typed.priceInput.getText().length() > 0);
		assertEquals("000002", typed.codeInput.getText().toString());
		// The code stays as typed and the list is GONE after the pick, so nothing covers the form.
		assertEquals(android.view.View.GONE, typed.suggestList.getVisibility());
	}
}
