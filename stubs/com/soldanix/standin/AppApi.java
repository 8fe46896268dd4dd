/*
 * Stand-in for the app's API server (the ApiUrls members, "/api/NAME"): keeps users, sessions,
 * points, coupons, simulated-trading accounts, watchlists, follows and favourites from the requests it gets, and
 * answers in the text formats the app parses (sections "<|>", records "<~>", fields "<^>", status
 * "1" for success). Payment never succeeds here.
 */
package com.soldanix.standin;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AppApi {
	interface Handler {
		String handle(Map<String, String> p) throws Exception;
	}

	static final class User {
		int uid;
		String name, password, nick, phone = "", sign = "";
		int points = 100, coins, logins;
		String lastCheckIn = "";
		final Set<String> usedCoupons = new LinkedHashSet<String>();
		final List<String> coupons = new ArrayList<String>();
		/** The live room this user broadcasts in (0 none); above 0 also makes the user an expert (user info field 12). */
		int lid;
		/** When the account was made: the stand-in's day and the time. */
		final String created = stamp();
	}

	final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Market market;
	private final Trading trading;
	private final Map<String, User> usersByName = new LinkedHashMap<String, User>();
	private final Map<String, User> usersById = new LinkedHashMap<String, User>();
	/** Watchlists: uid -> group id -> stock codes (seven digits, market first). */
	private final Map<String, Map<String, List<String>>> watchlists = new HashMap<String, Map<String, List<String>>>();
	/** Watchlist group names ("uid:group" -> name) and hidden stocks ("uid:group:code"). */
	private final Map<String, String> groupNames = new java.util.concurrent.ConcurrentHashMap<String, String>();
	private final Set<String> hidden = java.util.concurrent.ConcurrentHashMap.newKeySet();
	private int nextUid = 10001;
	/** Follows, "fan>uid", and favourites, uid -> "type:id" (1 thread, 2 blog, 3 article): one store for every part. */
	private final Set<String> follows = new LinkedHashSet<String>();
	/** When each follow began, "fan>uid" -> the stand-in's day and the time (the followed user's notice reads it). */
	private final Map<String, String> followed = new HashMap<String, String>();
	private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();
	/** Uploaded files by number, served at /files/N. */
	final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
	/** What can be collected, "type:id" -> title; the parts add theirs. */
	final Map<String, String> titles = new java.util.concurrent.ConcurrentHashMap<String, String>();
	/**
	 * Products on sale, "target type:id" -> name, price, risk level (and the period's words, where the price is of a
	 * period: "target type:id:period"): the parts add theirs, the checkout reads them.
	 */
	final Map<String, String[]> products = new java.util.concurrent.ConcurrentHashMap<String, String[]>();

	/** The product a checkout form pays for: of its period (paynum, or qty in an order) where one is priced. */
	String[] product(Map<String, String> p) {
		String key = p.get("target_type") + ":" + p.get("target_id");
		String[] ofPeriod = products.get(key + ":" + (p.containsKey("paynum") ? p.get("paynum") : p.get("qty")));
		return ofPeriod != null ? ofPeriod : products.get(key);
	}

	/**
	 * The user's coupons usable at this price (not expired, threshold met), best first: id, kind (1 yuan, 2 discount),
	 * name, value, threshold, period, scope, the discount, the price to pay.
	 */
	List<String[]> usable(User u, double price) {
		List<String[]> out = new ArrayList<String[]>();
		synchronized (this) {
			for (String c : u == null ? new ArrayList<String>() : u.coupons) {
				String[] f = c.split("<\\^>", -1);
				if (f.length < 9 || parse(f[8]) < 0 || price < parseDouble(f[4])) continue;
				double off = "1".equals(f[1]) ? parseDouble(f[3]) : price * (1 - parseDouble(f[3]) / 10);
				out.add(new String[]{f[0], f[1], f[2], f[3], f[4], f[6], f[7], "1".equals(f[1]) ? f[3] : money(off), money(price - off)});
			}
		}
		out.sort((x, y) -> Double.compare(parseDouble(y[7]), parseDouble(x[7])));
		return out;
	}

	/** The stand-in's day, for once-a-day rules. */
	String today = Market.TODAY.toString();

	AppApi(Market market, Trading trading) {
		this.market = market;
		this.trading = trading;
		// the app's guest account, so its profile is answered too
		seed(259656, "模拟炒股游客", "1234567", "模拟炒股游客");
		account();
		tradingApi();
		watchlist();
		followHandlers();
		// Each part's endpoints, where its file is present.
		// Foundation last: it fills in the shared pages no part serves and adds to the home feed the parts answer.
		for (String part : new String[]{"Ui", "Quotes", "Trading", "Live", "Courses", "Account", "Community", "Foundation"}) {
			try {
				Class.forName("com.soldanix.standin." + part + "Api").getMethod("register", AppApi.class).invoke(null, this);
			} catch (ClassNotFoundException e) {
				// that part adds no endpoints
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** "127.0.0.1:PORT", set when the server starts; the login reply hands it on as the quote hosts. */
	String host = "127.0.0.1";

	Market market() {
		return market;
	}

	Trading trading() {
		return trading;
	}

	String route(String name, Map<String, String> p) throws Exception {
		Handler h = handlers.get(name);
		return h == null ? null : h.handle(p);
	}

	static String arg(Map<String, String> p, int i) {
		int n = 0;
		for (String v : p.values()) if (n++ == i) return v;
		return "";
	}

	static String join(String sep, List<String> parts) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < parts.size(); i++) {
			if (i > 0) b.append(sep);
			b.append(parts.get(i));
		}
		return b.toString();
	}

	static String fields(Object... f) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < f.length; i++) {
			if (i > 0) b.append("<^>");
			b.append(f[i]);
		}
		return b.toString();
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	/** The app sends some fields AES-encrypted (its AesCipher); plain text passes unchanged. */
	static String plain(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] key = digest.digest("YOUR_AES_KEY".getBytes("UTF-8"));
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
			byte[] b = java.util.Base64.getMimeDecoder().decode(s);
			// text with no Base64 in it (a Chinese name) decodes to nothing: it was sent plain
			return b.length == 0 ? s : new String(c.doFinal(b), "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	synchronized User user(String uid) {
		return usersById.get(uid);
	}

	/** Lets u log in under name too (the app saves a new nickname as its login name); the old nickname alias goes. */
	synchronized boolean alias(User u, String oldNick, String name) {
		User other = usersByName.get(name);
		if (other != null && other != u) return false;
		if (oldNick != null && !oldNick.equals(u.name) && usersByName.get(oldNick) == u) usersByName.remove(oldNick);
		usersByName.put(name, u);
		return true;
	}

	/** An account a part seeds under a fixed uid (the live part's broadcaster). */
	User seed(int uid, String name, String password) {
		return seed(uid, name, password, "user" + uid);
	}

	private synchronized User create(String name, String password) {
		User u = new User();
		u.uid = nextUid++;
		u.name = name;
		u.password = password;
		u.nick = "user" + u.uid;
		usersByName.put(name, u);
		usersById.put(String.valueOf(u.uid), u);
		return u;
	}

	/** An account a part ships with its own uid (an expert, a teacher), logged in by name and password. */
	synchronized User seed(int uid, String name, String password, String nick) {
		User u = new User();
		u.uid = uid;
		u.name = name;
		u.password = password;
		u.nick = nick;
		usersByName.put(name, u);
		usersById.put(String.valueOf(uid), u);
		return u;
	}

	private void account() {
		// Registration by phone: the account is made with a password the reply tells (no SMS here).
		handlers.put("SEND_CODE_URL", p -> {
			String phone = plain(p.get("mobile"));
			if (phone == null || !phone.matches("1\\d{10}")) return "-1<|>手机号码错误";
			synchronized (this) {
				if (usersByName.containsKey(phone)) return "-2<|>该手机号已注册";
				User u = create(phone, phone.substring(5));
				u.phone = phone;
				return "1<|>注册成功，密码：" + u.password;
			}
		});
		handlers.put("LOGIN_URL", p -> {
			String name = plain(p.get("name")), pwd = plain(p.get("password"));
			User u;
			synchronized (this) {
				u = usersByName.get(name);
			}
			// The update offer, from the version the app sends: the latest and the oldest still allowed
			// default to the app's own (settings standin.latestVersion, standin.minVersion).
			String version = p.get("version") == null ? "" : p.get("version");
			String latest = System.getProperty("standin.latestVersion", version);
			boolean update = older(version, latest), force = older(version, System.getProperty("standin.minVersion", version));
			String offer = update ? "1<|>发现新版本" + latest + "<|>" + apk(latest) : "0<|><|>";
			// the app's guest account (core/UserManager: DEFAULT_NICK_NAME, DEFAULT_PASSWORD, DEFAULT_UID)
			boolean guest = "模拟炒股游客".equals(name) && "1234567".equals(pwd);
			if (!guest && (u == null || !u.password.equals(pwd))) {
				return "-1<|>用户名或密码错误<|>" + offer + "<|>" + host + "<|>" + host;
			}
			boolean first;
			synchronized (this) {
				first = !guest && u.logins++ == 0;
			}
			String hosts = host + "<^>" + host + "<^>" + host + "<^>" + host;
			// status, message, update, update message, update url, quote host, data host, uid,
			// invite, notice flag, notice, market hosts, -, first login, phone bound, force update
			return join("<|>", java.util.Arrays.asList("1", "", offer, host, host, guest ? "259656" : String.valueOf(u.uid),
					guest ? "0" : "1", "0", "", hosts, "0", first ? "1" : "0", guest || u.phone.isEmpty() ? "0" : "1", force ? "1" : "0"));
		});
		handlers.put("INTEGRAL_TASKS", p -> {
			User u = user(arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			boolean done = today.equals(u.lastCheckIn);
			return "1<|><|>" + u.points + "<|>" + fields("1", "每日任务", "", "签到", "+5", "每日签到", done ? "1" : "0", "3");
		});
		handlers.put("TASK_SUBMIT", p -> {
			User u = user(arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			synchronized (this) {
				if (today.equals(u.lastCheckIn)) return "-1<|>今天已经签到";
				u.lastCheckIn = today;
				u.points += 5;
			}
			return "1<|><|>5<|>5";
		});
		handlers.put("exchangeCouponUrl", p -> {
			User u = user(arg(p, 0));
			String key = arg(p, 1);
			if (u == null) return "-99<|>请先登录";
			if (!key.matches("[A-Za-z0-9]{6,}")) return "-1<|>兑换码无效";
			synchronized (this) {
				for (User other : usersById.values()) if (other.usedCoupons.contains(key)) return "-2<|>兑换码已使用";
				u.usedCoupons.add(key);
				String c = fields(key, "1", "代金券", "10", "100", "", today + "至" + Market.TODAY.plusDays(365), "全场通用", "365");
				u.coupons.add(0, c);
				return "1<|><|>" + c;
			}
		});
		handlers.put("couponListUrl", p -> {
			User u = user(arg(p, 0));
			return u == null ? "1<|><|>" : "1<|><|>" + join("<~>", u.coupons);
		});
		handlers.put("PAY_FEE_URL", p -> "1<|><|>0<|>0");
		handlers.put("URL_PAY_FEE", handlers.get("PAY_FEE_URL"));
	}

	/** True when version a ("1.0") is older than b, number by number. */
	static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = parse(i < x.length ? x[i] : "0") - parse(i < y.length ? y[i] : "0");
			if (d != 0) return d < 0;
		}
		return false;
	}

	/** The address of the package of a version, kept among the served files. */
	private String apk(String version) {
		String name = "app-" + version + ".apk";
		files.putIfAbsent(name, ("package " + version).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return "http://" + host + "/files/" + name;
	}

	private void tradingApi() {
		handlers.put("ACCOUNT_INFO_URL", p -> {
			Trading.Account a = trading.account(arg(p, 0));
			return "1<|><|>" + money(a.cash) + "<|>" + holdings(a, true) + "<|>" + a.holdings.size();
		});
		handlers.put("HOLDINGS_URL", p -> {
			Trading.Account a = trading.account(arg(p, 0));
			return "1<|><|>1<|>" + holdings(a, false) + "<|>" + a.holdings.size();
		});
		handlers.put("SUBMIT_ORDER_URL", p -> order(p, true, "buycount"));
		handlers.put("SELL_ORDER_URL", p -> order(p, false, "sellcount"));
		handlers.put("SELL_STOCK_LIST_URL", p -> {
			Trading.Account a = trading.account(arg(p, 0));
			List<String> rows = new ArrayList<String>();
			for (Trading.Holding h : a.holdings.values()) {
				float now = market.now(h.stock);
				double cost = h.cost / h.shares;
				rows.add(h.stock.shortCode() + "," + h.stock.name + "," + money(cost) + "," + h.shares + ","
						+ money(now - cost) + "," + money((now - cost) * h.shares));
			}
			return join(";", rows);
		});
		handlers.put("REVOKE_LIST_URL", p -> {
			Trading.Account a = trading.account(arg(p, 0));
			List<String> rows = new ArrayList<String>();
			synchronized (trading) {
				for (Trading.Order o : a.pending) {
					rows.add(o.no + "," + o.stock.shortCode() + "," + o.stock.name + "," + today + ","
							+ String.format("%06d", o.time) + "," + money(o.price) + "," + o.shares + ",0,0,0,0,"
							+ (o.buy ? "1" : "2"));
				}
			}
			return join(";", rows);
		});
		handlers.put("REVOKE_BUY_URL", p -> String.valueOf(trading.cancel(arg(p, 0), parse(arg(p, 2)), true)));
		handlers.put("REVOKE_SELL_URL", p -> String.valueOf(trading.cancel(arg(p, 0), parse(arg(p, 2)), false)));
		handlers.put("RESET_FUND_URL", p -> String.valueOf(trading.reset(arg(p, 0))));
		handlers.put("DETAIL_URL", p -> {
			String uid = arg(p, 0), viewer = arg(p, 1);
			Trading.Account a = trading.account(uid);
			User u = user(uid);
			double value = trading.marketValue(a), total = a.cash + a.frozen + value, rates = 0, realized = 0;
			int sells = 0, wins = 0;
			// profit-curve points, newest first: time, total assets, yield % (the opening, after each sell, now)
			java.util.function.BiFunction<Integer, Double, String> point = (t, y) -> fields(String.format("%02d:%02d",
					t / 10000, t / 100 % 100), money(Trading.INITIAL_CASH * (1 + y / 100)), money(y));
			List<String> curve = new ArrayList<String>();
			synchronized (trading) {
				for (Trading.Fill f : a.fills) {
					if (curve.isEmpty()) curve.add(point.apply(f.time, 0.0));
					if (f.order.buy) continue;
					sells++;
					if (f.profit >= 0) wins++;
					rates += f.profit / (f.price * f.order.shares - f.profit) * 100;
					curve.add(0, point.apply(f.time, (realized += f.profit) / Trading.INITIAL_CASH * 100));
				}
			}
			double yield = (total / Trading.INITIAL_CASH - 1) * 100;
			curve.add(0, point.apply(Market.time(market.clock()), yield));
			// the traders ranked by total yield (rank, uid, nick, level, ...), as the rankings list them
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("type", "2");
			q.put("userId", viewer);
			q.put("offset", "0");
			q.put("p4", String.valueOf(Integer.MAX_VALUE));
			int rank = 0, ranked = 0;
			String level = String.valueOf(wins);
			for (String row : route("traderRankUrl", q).split("<\\|>", -1)[4].split("<~>")) {
				String[] f = row.split("<\\^>");
				if (f.length < 5) continue;
				ranked++;
				if (f[1].equals(uid)) {
					rank = parse(f[0]);
					level = f[4];
				}
			}
			// posts Ta started in the forum (the hot list holds every thread: id, title, content, time, author, ...)
			int posts = 0;
			Map<String, String> hot = new LinkedHashMap<String, String>();
			hot.put("userId", viewer);
			for (String row : route("HOT_POST_URL", hot).split("<\\|>", -1)[6].split("<~>")) {
				if (row.split("<\\^>").length > 4 && row.split("<\\^>")[4].equals(uid)) posts++;
			}
			String trader = join("<~>", java.util.Arrays.asList(u == null ? "user" + uid : u.nick, "",
					u == null ? "" : u.sign, String.valueOf(follows(uid, true).size()), follows(viewer, uid) ? "1" : "0", level,
					u != null && u.lid > 0 ? "1" : "0", u == null ? "0" : String.valueOf(u.lid)));
			// total yield %, rank, average profit % per sell, wins / success %, month yield %, day rank / ranked,
			// places moved today (the day opened with every account level, all first), total, stock value, cash, frozen
			String summary = join("<~>", java.util.Arrays.asList(money(yield), rank == 0 ? "-" : String.valueOf(rank),
					sells == 0 ? "0" : money(rates / sells), String.valueOf(wins), sells == 0 ? "0" : money(wins * 100.0 / sells),
					money(yield), rank == 0 ? "-" : String.valueOf(rank), String.valueOf(ranked), String.valueOf(rank == 0 ? 0 : 1 - rank),
					money(total), money(value), money(a.cash), money(a.frozen)));
			return "1<|><|>" + trader + "<|>" + summary + "<|>" + holdings(a, false) + "<|>" + join("<~>", curve) + "<|>" + posts + "<|>";
		});
		handlers.put("DEAL_RECORD_URL", p -> {
			Trading.Account a = trading.account(arg(p, 0));
			// sessionId: a holding's session (the stock's code, HOLDINGS field 10); 0 lists every stock
			Market.Stock only = parse(p.get("sessionId")) == 0 ? null : market.find(p.get("sessionId"));
			List<String> rows = new ArrayList<String>();
			synchronized (trading) {
				for (Trading.Fill f : a.fills) {
					Trading.Order o = f.order;
					if (only != null && o.stock != only) continue;
					// status: 1 bought at once, 3 a buy order filled, 5 sold at once, 7 a sell order filled
					String status = o.buy ? (f.time == o.time ? "1" : "3") : (f.time == o.time ? "5" : "7");
					rows.add(join("<~>", java.util.Arrays.asList(String.valueOf(o.no), o.stock.shortCode(), o.stock.name,
							o.buy ? "1" : "2", String.valueOf(o.shares), money(f.price), money(o.price), today,
							String.format("%06d", f.time), money(f.price * o.shares), status, money(f.tax),
							money(f.commission), "0", today, String.format("%06d", o.time))));
				}
			}
			return "1<|><|>1<|><|>" + join("<^>", rows) + "<|>" + rows.size();
		});
		handlers.put("COMPLETE_TRADER_URL", p -> {
			Trading.Account a = trading.account(arg(p, 0));
			int wins = 0, losses = 0;
			double rates = 0, days = 0;
			List<String> rows = new ArrayList<String>();
			synchronized (trading) {
				for (Trading.Fill f : a.fills) {
					if (f.order.buy) continue;
					if (f.profit >= 0) wins++; else losses++;
					double rate = f.profit / (f.price * f.order.shares - f.profit) * 100;
					rates += rate;
					days += f.days;
					rows.add(fields(f.order.no, f.order.stock.shortCode(), f.order.stock.name, f.order.shares,
							money(f.profit), money(rate), money(f.days)));
				}
			}
			int n = wins + losses;
			return join("<~>", java.util.Arrays.asList(String.valueOf(wins), String.valueOf(losses),
					n == 0 ? "0" : money(wins * 100.0 / n), n == 0 ? "0" : money(rates / n), n == 0 ? "0" : money(days / n)))
					+ "<|>" + join("<~>", rows);
		});
		// the gainers over 5 minutes (type 2) or 5 days (type 1), highest first
		handlers.put("SELECT_STOCK_LIST_URL", p -> {
			List<Market.Stock> stocks = new ArrayList<Market.Stock>();
			final Map<Market.Stock, Float> rates = new HashMap<Market.Stock, Float>();
			for (Market.Stock s : market.all()) {
				if (s.index) continue;
				float base = "2".equals(p.get("type")) ? s.price[Math.max(0, market.clock() - 5)] : market.days(s, 5).get(0)[4];
				rates.put(s, (market.now(s) - base) / base * 100f);
				stocks.add(s);
			}
			stocks.sort((a, b) -> Float.compare(rates.get(b), rates.get(a)));
			List<String> rows = new ArrayList<String>();
			for (Market.Stock s : stocks) rows.add(s.shortCode() + "," + s.name + "," + money(market.now(s)) + "," + money(rates.get(s)));
			return join("|", rows);
		});
	}

	private String order(Map<String, String> p, boolean buy, String countField) {
		String uid = arg(p, 0);
		float price = (float) parseDouble(p.get("prize"));
		int rc = trading.order(uid, buy, p.get("stockcode"), price, parse(p.get(countField)));
		return "{\"rc\":\"" + rc + "\",\"availmoney\":\"" + money(trading.account(uid).cash) + "\"}";
	}

	private String holdings(Trading.Account a, boolean withIndexShift) {
		List<String> rows = new ArrayList<String>();
		synchronized (trading) {
			for (Trading.Holding h : a.holdings.values()) {
				float now = market.now(h.stock);
				double cost = h.cost / h.shares;
				double value = now * h.shares;
				String code = h.stock.shortCode();
				rows.add(fields(withIndexShift ? h.stock.code : code, withIndexShift ? code : h.stock.name, h.shares,
						trading.available(a, h.stock), money(cost), money(now), "", money(value),
						money((now - cost) / cost * 100), money(value - h.cost), h.stock.code, "0"));
			}
		}
		return join("<~>", rows);
	}

	private void watchlist() {
		handlers.put("STOCK_INFO_URL", p -> {
			List<String> codes = group(arg(p, 0), arg(p, 2));
			List<String> rows = new ArrayList<String>();
			for (String c : codes) {
				Market.Stock s = market.find(c);
				if (s == null) continue;
				float now = market.now(s);
				rows.add(fields(s.code, s.name, money(now), money(market.changeRate(s)), money(now - s.prevClose),
						hidden.contains(arg(p, 0) + ":" + arg(p, 2) + ":" + c) ? 1 : 0, "0", "0"));
			}
			return "1<|><|>0<|><|><|><|>" + join("<~>", rows) + "<|>" + rows.size();
		});
		// The watchlist's saves post a map (uid, cid or category, stocks): read by name, as the form's order varies.
		// The add-to-group dialog sends several group ids joined by commas.
		Handler save = p -> {
			for (String id : (p.containsKey("cid") ? p.get("cid") : p.get("category")).split(",")) {
				List<String> g = group(p.get("uid"), id);
				synchronized (g) {
					for (String c : p.get("stocks").split(",")) if (!c.isEmpty() && !g.contains(c) && g.size() < 1000) g.add(c);
				}
			}
			return "1<|>";
		};
		handlers.put("SAVE_STOCKS", save);
		// The edit screen's 完成 sends the whole group, in its new order.
		handlers.put("SYNC_STOCKS", p -> {
			List<String> g = savedGroup(p);
			synchronized (g) {
				g.clear();
			}
			return save.handle(p);
		});
		handlers.put("DELETE_STOCKS", p -> {
			List<String> g = savedGroup(p);
			synchronized (g) {
				for (String c : p.get("stocks").split(",")) g.remove(c);
			}
			return "1<|>";
		});
		handlers.put("GROUP_LIST_URL", p -> {
			Map<String, List<String>> groups = groups(arg(p, 0));
			List<String> rows = new ArrayList<String>();
			synchronized (groups) {
				for (Map.Entry<String, List<String>> e : groups.entrySet()) {
					String name = groupNames.get(arg(p, 0) + ":" + e.getKey());
					rows.add(fields(e.getKey(), e.getKey().equals("0") ? "全部" : name == null ? "分组" + e.getKey() : name, e.getValue().size(), "0"));
				}
			}
			return "1<|><|>" + join("<~>", rows);
		});
		// A new group (uid, name) or a renamed one (uid, name, id).
		handlers.put("GROUP_SAVE_URL", p -> {
			String uid = p.get("uid"), name = p.get("name"), id = p.get("id");
			Map<String, List<String>> groups = groups(uid);
			synchronized (groups) {
				if (name == null || name.trim().isEmpty()) return "-1<|>请输入分组名称";
				for (String g : groups.keySet()) if (name.equals(groupNames.get(uid + ":" + g)) && !g.equals(id)) return "-2<|>分组名称已存在";
				if (id == null) {
					int n = 1;
					for (String g : groups.keySet()) n = Math.max(n, parse(g) + 1);
					groups.put(id = String.valueOf(n), new ArrayList<String>());
				} else if (id.equals("0") || !groups.containsKey(id)) {
					return "-1<|>分组不存在";
				}
				groupNames.put(uid + ":" + id, name);
			}
			return "1<|>保存成功";
		});
		// Deletes a group with its stocks (uid, id); 全部 stays.
		handlers.put("DELETE_GROUP_URL", p -> {
			Map<String, List<String>> groups = groups(p.get("uid"));
			synchronized (groups) {
				String id = p.get("id");
				if ("0".equals(id) || groups.remove(id) == null) return "-1<|>删除失败";
				groupNames.remove(p.get("uid") + ":" + id);
				hidden.removeIf(k -> k.startsWith(p.get("uid") + ":" + id + ":"));
			}
			return "1<|>删除成功";
		});
		// The groups' order (uid, ids joined by commas, as the group screen lists them).
		handlers.put("SAVE_GROUPS_URL", p -> {
			Map<String, List<String>> groups = groups(p.get("uid"));
			synchronized (groups) {
				Map<String, List<String>> old = new LinkedHashMap<String, List<String>>(groups);
				groups.clear();
				groups.put("0", old.remove("0"));
				for (String id : p.get("ids").split(",")) if (old.containsKey(id)) groups.put(id, old.remove(id));
				groups.putAll(old);
			}
			return "1<|>保存成功";
		});
		// Hides or shows a stock in a group (uid, category, stock, hidden 1/0).
		handlers.put("STOCK_HIDDEN", p -> {
			String key = p.get("uid") + ":" + p.get("category") + ":" + p.get("stock");
			if ("1".equals(p.get("hidden"))) hidden.add(key); else hidden.remove(key);
			return "1<|>";
		});
	}

	private List<String> savedGroup(Map<String, String> p) {
		return group(p.get("uid"), p.containsKey("cid") ? p.get("cid") : p.get("category"));
	}

	synchronized boolean follows(String fan, String uid) {
		return follows.contains(fan + ">" + uid);
	}

	/** The stand-in's day and the time now, "yyyy-MM-dd HH:mm:ss" (when an account was made, a follow began). */
	static String stamp() {
		return Market.TODAY + " " + java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"));
	}

	/** Sets or clears fan's follow of uid; true when it changed. */
	synchronized boolean follow(String fan, String uid, boolean on) {
		if (on && !follows.contains(fan + ">" + uid)) followed.put(fan + ">" + uid, stamp());
		return on ? follows.add(fan + ">" + uid) : follows.remove(fan + ">" + uid);
	}

	synchronized String followed(String fan, String uid) {
		return followed.get(fan + ">" + uid);
	}

	/** The uids that fan follows (fans == true: the uids following fan). */
	synchronized List<String> follows(String uid, boolean fans) {
		List<String> out = new ArrayList<String>();
		for (String k : follows) {
			String[] f = k.split(">");
			if (f[fans ? 1 : 0].equals(uid)) out.add(f[fans ? 0 : 1]);
		}
		return out;
	}

	synchronized boolean favourite(String uid, String key) {
		Set<String> s = favourites.get(uid);
		return s != null && s.contains(key);
	}

	synchronized List<String> favourites(String uid) {
		Set<String> s = favourites.get(uid);
		List<String> out = s == null ? new ArrayList<String>() : new ArrayList<String>(s);
		java.util.Collections.reverse(out);
		return out;
	}

	/** Toggles uid's favourite "type:id" of something titles knows; null when it knows none. */
	synchronized Boolean toggleFavourite(String uid, String key) {
		if (!titles.containsKey(key)) return null;
		Set<String> s = favourites.get(uid);
		if (s == null) favourites.put(uid, s = new LinkedHashSet<String>());
		return s.add(key) || !s.remove(key);
	}

	private void followHandlers() {
		// (followed uid, follower uid) -> "1<|>msg<|> <|>1" now followed, "0" no longer
		Handler toggle = p -> {
			String uid = arg(p, 0), fan = arg(p, 1);
			if (parse(fan) <= 0) return "-99<|>请先登录";
			boolean on;
			synchronized (this) {
				on = follow(fan, uid, true) || !follow(fan, uid, false);
			}
			return "1<|>" + (on ? "关注成功" : "已取消关注") + "<|> <|>" + (on ? 1 : 0);
		};
		for (String name : new String[]{"FOLLOW_URL", "FOLLOW_USER_URL", "followAuthorUrl", "QUERY_URL"}) handlers.put(name, toggle);
		// ?uid: the trading hub asks on log-in (reply not read): the uids followed
		handlers.put("FOLLOW_STATE_URL", p -> "1<|><|>" + join(",", follows(arg(p, 0), false)));
	}

	private synchronized Map<String, List<String>> groups(String uid) {
		Map<String, List<String>> g = watchlists.get(uid);
		if (g == null) {
			g = new LinkedHashMap<String, List<String>>();
			g.put("0", new ArrayList<String>());
			watchlists.put(uid, g);
		}
		return g;
	}

	private List<String> group(String uid, String groupId) {
		Map<String, List<String>> groups = groups(uid);
		synchronized (this) {
			List<String> g = groups.get(groupId == null || groupId.isEmpty() ? "0" : groupId);
			if (g == null) {
				g = new ArrayList<String>();
				groups.put(groupId, g);
			}
			return g;
		}
	}

	static int parse(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
