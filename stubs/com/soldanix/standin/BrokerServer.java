/*
 * Stand-in for the broker trading service that cn.ixrira's TradeManager talks to (the in-app
 * broker screens RT_*): JSON packets POSTed to /trade on the stand-in's host, answered from kept
 * state (broker logins and sessions here, money, orders, fills and holdings in the stand-in's
 * Trading at Market prices). It is not the real service.
 *
 * Request: {"funcid":N, "session_id", "token", "head":[names], "data":[[row]], other fields}.
 * Reply: {"ret_code":0|code, "ret_msg", "head", "data", "result_code", "result_msg", ...}.
 * Also serves the order screen's quote file at /api/QUOTE_URL_FORMAT (see register).
 */
package com.soldanix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Parses each POSTed JSON body in the synchronized answer(), which lets funcid 1001 (connect) and
 * 3001 (login) through without a session and answers every other funcid with NOT_LOGGED_IN unless
 * session_id maps to a Broker in sessions. Login opens a Broker on an account's first use and keys
 * its money, holdings and fills in Trading by uid(), "broker:" plus the account. Each order
 * accepted by Trading.order is copied into the broker's entrusts list, so the order and deal
 * queries can pair it with a Trading fill by order number, and cancel can mark it cancelled. Query
 * results go out through table() as a head array of field names plus rows of strings.
 */
public final class BrokerServer {
	/** TradeInterface's code for "no session: connect and log in again". */
	static final int NOT_LOGGED_IN = -99999999;
	static final String[] BALANCE = {"currency", "client_id", "fund_account", "asset", "current_balance",
			"cost_balance", "profit", "profit_ratio", "begin_balance", "interest", "fine_interest",
			"pre_interest", "foregift_balance", "mortgage_balance", "correct_balance", "real_buy_balance",
			"real_sell_balance", "fetch_cash", "enable_balance", "fetch_balance", "frozen_balance",
			"unfrozen_balance", "net_asset", "opfund_market_value", "fund_balance", "bond_balance",
			"stock_balance", "market_value"};
	static final String[] POSITIONS = {"sec_code", "sec_name", "market_code", "hold_amt", "enable_amt",
			"cost_price", "last_price", "market_value", "profit", "profit_ratio"};
	static final String[] ORDERS = {"entrust_no", "entrust_date", "entrust_time", "sec_code", "sec_name",
			"entrust_type", "entrust_name", "entrust_price", "entrust_amt", "business_price", "business_amt",
			"entrust_status", "entrust_status_name"};
	static final String[] DEALS = {"entrust_no", "business_date", "business_time", "sec_code", "sec_name",
			"entrust_type", "entrust_name", "business_price", "business_amt", "business_balance", "commission",
			"stamp_duty", "trans_fee", "other_fee"};
	static final String[] PEIHAO = {"assign_date", "sec_code", "sec_name", "assign_no", "assign_amt", "entrust_amt"};
	static final String[] BALLOT = {"win_date", "sec_code", "sec_name", "win_price", "win_cnt", "win_amt", "win_balance"};

	/** One order placed here; its status is read from Trading (pending, filled) or set (cancelled). */
	static final class Entrust {
		int no;
		boolean buy;
		Market.Stock stock;
		float price;
		int shares;
		int time;
		boolean cancelled;
	}

	static final class Broker {
		final String account;
		final String password;
		final List<Entrust> entrusts = new ArrayList<Entrust>();

		Broker(String account, String password) {
			this.account = account;
			this.password = password;
		}

		String uid() {
			return "broker:" + account;
		}
	}

	private final StandInServer server;
	private final Map<String, Broker> brokers = new HashMap<String, Broker>();
	private final Map<String, Broker> sessions = new HashMap<String, Broker>();

	BrokerServer(StandInServer server) {
		this.server = server;
	}

	/** The hook StandInServer.start() calls: serves /trade on the stand-in's HTTP server. */
	public static BrokerServer register(StandInServer s, HttpServer http) {
		final BrokerServer b = new BrokerServer(s);
		http.createContext("/trade", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				b.serve(ex);
			}
		});
		// The order screen's quote (ApiUrls.QUOTE_URL_FORMAT, ?code=sh/600000): the quote-header
		// file (head + now record) of the stand-in's market.
		final QuoteFiles quotes = new QuoteFiles(s.market);
		http.createContext("/api/QUOTE_URL_FORMAT", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String code = StandInServer.params(ex).get("code");
				byte[] body = code == null ? null : quotes.route("/midata/WebHqData/now/" + code + ".dat", null);
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) ex.getResponseBody().write(body);
				ex.close();
			}
		});
		return b;
	}

	private void serve(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		int status = 200;
		byte[] body;
		try {
			body = answer(buf.toString("UTF-8")).getBytes("UTF-8");
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Answers one request body. */
	synchronized String answer(String request) throws Exception {
		JSONObject req = new JSONObject(request);
		int func = req.getInt("funcid");
		Map<String, String> p = params(req);
		JSONObject r = new JSONObject();
		Broker broker = sessions.get(req.optString("session_id", ""));
		switch (func) {
		case 1001: // connect
			return ok(r).put("need_login", req.optBoolean("reconnect") && broker == null).toString();
		case 3001:
			return login(req, r).toString();
		default:
			break;
		}
		if (broker == null) {
			return r.put("ret_code", NOT_LOGGED_IN).put("ret_msg", "您未登录，请先登录!").toString();
		}
		ok(r);
		Trading t = server.trading;
		Trading.Account a = t.account(broker.uid());
		switch (func) {
		case 1003: // logout
			sessions.remove(req.getString("session_id"));
			return r.toString();
		case 1004: // heartbeat
			return r.toString();
		case 3201:
			return table(r, BALANCE, balance(broker, a)).toString();
		case 3203:
			return table(r, POSITIONS, positions(a)).toString();
		case 3207:
			return table(r, ORDERS, orders(broker, a)).toString();
		case 3205:
			return table(r, DEALS, deals(broker, a)).toString();
		case 3007:
			return entrust(broker, a, p, r).toString();
		case 3013:
			return cancel(broker, p, r).toString();
		case 3015:
			return maxCount(a, p, r).toString();
		case 3213: // allotment numbers: none, as nothing subscribes to a new issue (the app never sends
			// the subscription function 3029)
			return table(r, PEIHAO, new ArrayList<Object[]>()).toString();
		case 3223: // ballot wins: none, as above
			return table(r, BALLOT, new ArrayList<Object[]>()).toString();
		default:
			return r.put("ret_code", -1).put("ret_msg", "不支持的功能号" + func).toString();
		}
	}

	private static JSONObject ok(JSONObject r) throws Exception {
		return r.put("ret_code", 0).put("ret_msg", "");
	}

	/** The fields of the request's first row and its top-level fields. */
	private static Map<String, String> params(JSONObject req) throws Exception {
		Map<String, String> p = new LinkedHashMap<String, String>();
		JSONArray head = req.optJSONArray("head");
		JSONArray data = req.optJSONArray("data");
		if (head != null && data != null && data.length() > 0) {
			JSONArray row = data.getJSONArray(0);
			for (int i = 0; i < head.length() && i < row.length(); i++) p.put(head.getString(i), row.optString(i));
		}
		for (Iterator<String> it = req.keys(); it.hasNext(); ) {
			String k = it.next();
			Object v = req.get(k);
			if (!(v instanceof JSONArray)) p.put(k, String.valueOf(v));
		}
		return p;
	}

	/**
	 * First login of an account number opens it with that password; later logins need the same
	 * password (login_status 1 otherwise).
	 */
	private JSONObject login(JSONObject req, JSONObject r) throws Exception {
		String account = req.optString("login_account", "").trim();
		String pwd = req.optString("trade_pwd", "");
		if (account.isEmpty() || pwd.isEmpty()) {
			return r.put("ret_code", -1).put("ret_msg", "请输入账号和密码");
		}
		ok(r);
		Broker b = brokers.get(account);
		if (b == null) {
			b = new Broker(account, pwd);
			brokers.put(account, b);
		} else if (!b.password.equals(pwd)) {
			return r.put("login_status", 1).put("error_msg", "密码错误");
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, b);
		JSONArray secs = new JSONArray();
		secs.put(secAccount(b, "1", "上海A股", "A" + account));
		secs.put(secAccount(b, "2", "深圳A股", "0" + account));
		return r.put("login_status", 0).put("session_id", session).put("client_id", account)
				.put("token", UUID.randomUUID().toString()).put("client_mobile", "").put("online", false)
				.put("sec_accounts", secs);
	}

	private static JSONObject secAccount(Broker b, String market, String marketName, String sec) throws Exception {
		return new JSONObject().put("client_id", b.account).put("sec_account_name", marketName)
				.put("market_code", market).put("market_name", marketName).put("sec_account", sec)
				.put("sec_account_type", market.equals("1") ? "0" : "1").put("fund_account", b.account)
				.put("main_account_flag", "1").put("seat_no", "").put("stockholder_rigth", "").put("usable", "1");
	}

	private static JSONObject table(JSONObject r, String[] head, List<Object[]> rows) throws Exception {
		JSONArray h = new JSONArray();
		for (String s : head) h.put(s);
		JSONArray d = new JSONArray();
		for (Object[] row : rows) {
			JSONArray a = new JSONArray();
			for (Object o : row) a.put(String.valueOf(o));
			d.put(a);
		}
		return r.put("head", h).put("data", d).put("isleft", false);
	}

	private static String money(double v) {
		return String.format(java.util.Locale.US, "%.2f", v);
	}

	private static String today() {
		return String.valueOf(Market.day(0));
	}

	private static String time(int hhmmss) {
		return String.format(java.util.Locale.US, "%06d", hhmmss);
	}

	private List<Object[]> balance(Broker b, Trading.Account a) {
		Trading t = server.trading;
		double value = t.marketValue(a);
		double cost = 0;
		for (Trading.Holding h : a.holdings.values()) cost += h.cost;
		double asset = a.cash + a.frozen + value;
		double profit = asset - Trading.INITIAL_CASH;
		Object[] row = new Object[BALANCE.length];
		Object[] v = {"0", b.account, b.account, money(asset), money(a.cash + a.frozen), money(cost), money(profit),
				money(profit * 100 / Trading.INITIAL_CASH), money(Trading.INITIAL_CASH), "0.00", "0.00", "0.00", "0.00",
				"0.00", "0.00", "0.00", "0.00", money(a.cash), money(a.cash), money(a.cash), money(a.frozen), "0.00",
				money(asset), "0.00", "0.00", "0.00", money(value), money(value)};
		System.arraycopy(v, 0, row, 0, row.length);
		List<Object[]> rows = new ArrayList<Object[]>();
		rows.add(row);
		return rows;
	}

	private List<Object[]> positions(Trading.Account a) {
		Trading t = server.trading;
		Market m = server.market;
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Trading.Holding h : a.holdings.values()) {
			float now = m.now(h.stock);
			double value = now * h.shares;
			double profit = value - h.cost;
			rows.add(new Object[]{h.stock.shortCode(), h.stock.name, h.stock.code / 1000000 == 1 ? "2" : "1", h.shares,
					t.available(a, h.stock), money(h.cost / h.shares), money(now), money(value), money(profit),
					money(h.cost == 0 ? 0 : profit * 100 / h.cost)});
		}
		return rows;
	}

	private Trading.Fill fillOf(Trading.Account a, Entrust e) {
		for (Trading.Fill f : a.fills) if (f.order.no == e.no) return f;
		return null;
	}

	private List<Object[]> orders(Broker b, Trading.Account a) {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Entrust e : b.entrusts) {
			Trading.Fill f = fillOf(a, e);
			String status = e.cancelled ? "8" : f != null ? "6" : "2";
			String statusName = e.cancelled ? "已撤" : f != null ? "已成" : "已报";
			rows.add(new Object[]{e.no, today(), time(e.time), e.stock.shortCode(), e.stock.name, e.buy ? "1" : "2",
					e.buy ? "买入" : "卖出", money(e.price), e.shares, f == null ? "0.00" : money(f.price),
					f == null ? 0 : e.shares, status, statusName});
		}
		return rows;
	}

	private List<Object[]> deals(Broker b, Trading.Account a) {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Entrust e : b.entrusts) {
			Trading.Fill f = fillOf(a, e);
			if (f == null) continue;
			rows.add(new Object[]{e.no, today(), time(f.time), e.stock.shortCode(), e.stock.name, e.buy ? "1" : "2",
					e.buy ? "买入" : "卖出", money(f.price), e.shares, money(f.price * e.shares), money(f.commission),
					money(f.tax), "0.00", "0.00"});
		}
		return rows;
	}

	private static final Map<Integer, String> ORDER_ERRORS = new HashMap<Integer, String>();
	static {
		ORDER_ERRORS.put(-2, "可用资金不足");
		ORDER_ERRORS.put(-3, "可卖数量不足");
		ORDER_ERRORS.put(-14, "证券代码不存在");
		ORDER_ERRORS.put(-15, "委托数量错误");
		ORDER_ERRORS.put(-19, "委托价格超出涨跌停范围");
	}

	private JSONObject entrust(Broker b, Trading.Account a, Map<String, String> p, JSONObject r) throws Exception {
		String code = p.get("sec_code");
		boolean buy = !"2".equals(p.get("entrust_type"));
		float price;
		int shares;
		try {
			price = Float.parseFloat(p.get("entrust_price"));
			shares = Integer.parseInt(p.get("entrust_amt"));
		} catch (RuntimeException e) {
			return r.put("result_code", -15).put("result_msg", "委托价格或数量错误");
		}
		Trading t = server.trading;
		int res = t.order(b.uid(), buy, code == null ? "" : code, price, shares);
		if (res < 0) {
			return r.put("result_code", res).put("result_msg", ORDER_ERRORS.get(res));
		}
		Trading.Order o = res == 2 ? a.pending.get(a.pending.size() - 1) : a.fills.get(a.fills.size() - 1).order;
		Entrust e = new Entrust();
		e.no = o.no;
		e.buy = o.buy;
		e.stock = o.stock;
		e.price = o.price;
		e.shares = o.shares;
		e.time = o.time;
		b.entrusts.add(e);
		table(r, new String[]{"entrust_no"}, java.util.Collections.singletonList(new Object[]{e.no}));
		return r.put("result_code", 0).put("result_msg", res == 1 ? "委托已成交" : "委托已提交");
	}

	private JSONObject cancel(Broker b, Map<String, String> p, JSONObject r) throws Exception {
		int no;
		try {
			no = Integer.parseInt(p.get("entrust_no"));
		} catch (RuntimeException e) {
			return r.put("result_code", -1).put("result_msg", "委托编号错误");
		}
		for (Entrust e : b.entrusts) {
			if (e.no != no) continue;
			if (server.trading.cancel(b.uid(), no, e.buy) != 1) {
				return r.put("result_code", -2).put("result_msg", "该委托不可撤销");
			}
			e.cancelled = true;
			return r.put("result_code", 0).put("result_msg", "撤单已提交");
		}
		return r.put("result_code", -1).put("result_msg", "委托不存在");
	}

	/** The most shares that may be bought (at entrust_price, in lots of 100) or sold. */
	private JSONObject maxCount(Trading.Account a, Map<String, String> p, JSONObject r) throws Exception {
		Market.Stock s = server.market.find(p.get("sec_code") == null ? "" : p.get("sec_code"));
		if (s == null || s.index) return r.put("result_code", -14).put("result_msg", ORDER_ERRORS.get(-14));
		int n;
		if ("2".equals(p.get("entrust_type"))) {
			n = server.trading.available(a, s);
		} else {
			float price;
			try {
				price = Float.parseFloat(p.get("entrust_price"));
			} catch (RuntimeException e) {
				price = server.market.now(s);
			}
			if (price <= 0) price = server.market.now(s);
			n = (int) (a.cash / (price * 1.0003) / 100) * 100;
			while (n > 0 && price * n + Trading.commission(price * n) > a.cash) n -= 100;
		}
		table(r, new String[]{"enable_amt"}, java.util.Collections.singletonList(new Object[]{n}));
		return r.put("result_code", 0).put("result_msg", "");
	}
}
