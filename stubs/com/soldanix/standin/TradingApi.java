/*
 * Stand-in for the trading part's endpoints on the app server (home feed, ads, user pages, trader
 * lists and rankings, follows and blacklists, price alerts, trader products): keeps blacklists and
 * alerts per user (follows in AppApi's one store) and computes every list from the stand-in's simulated-trading
 * accounts and market, in the text formats the simulatetrade / push / operate screens parse. Subscribing to a product is paid: it never
 * succeeds here.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TradingApi {
	/** One fill of a trader, for the lists of latest trades. */
	static final class Trade {
		String uid;
		Trading.Fill fill;
	}

	/** A trader's figures, computed from the paper account. */
	static final class Stats {
		String uid;
		double total, value, yield, success, average, position, days;
		int wins, sells, deals, level;
	}

	final AppApi api;
	final Market market;
	final Trading trading;
	/** Users who placed orders (the traders of the lists). */
	final Set<String> traders = new LinkedHashSet<String>();
	/** "uid:code" -> the price when the stock was added to uid's watchlist. */
	final Map<String, float[]> added = new HashMap<String, float[]>();
	/** uid -> uids blacklisted (follows live in AppApi's one follow store). */
	final Map<String, Set<String>> blacks = new HashMap<String, Set<String>>();
	/** uid -> full stock code -> alert: c1..c4 value and status pairs, then the c5 status. */
	final Map<String, Map<Integer, String[]>> alerts = new HashMap<String, Map<Integer, String[]>>();
	/** A product's subscription prices: months<#>label<#>yuan, options joined by <*>. */
	static final String PRICES = "1<#>一个月<#>99<*>3<#>三个月<#>270<*>6<#>六个月<#>500";

	public static void register(AppApi api) {
		new TradingApi(api);
	}

	private TradingApi(AppApi api) {
		this.api = api;
		this.market = api.market();
		this.trading = api.trading();
		Map<String, AppApi.Handler> h = api.handlers;
		// Orders make their senders traders of the lists.
		for (String name : new String[]{"SUBMIT_ORDER_URL", "SELL_ORDER_URL"}) {
			AppApi.Handler order = h.get(name);
			if (order == null) continue;
			h.put(name, p -> {
				synchronized (this) {
					traders.add(AppApi.arg(p, 0));
				}
				return order.handle(p);
			});
		}
		// The ads' pictures (ad1..ad5.png), one plain colour each, served at /files/.
		int[] colours = {0xE04040, 0x4060E0, 0x40A060, 0xE0A030, 0x9050C0};
		for (int i = 0; i < colours.length; i++) api.files.put("ad" + (i + 1) + ".png", png(320, 120, colours[i]));
		home(h);
		users(h);
		ranks(h);
		warnings(h);
		products(h);
		watchlist(h);
	}

	/** A w x h PNG of one colour (RGB, no filter per row). */
	static byte[] png(int w, int h, int rgb) {
		try {
			java.io.ByteArrayOutputStream rows = new java.io.ByteArrayOutputStream();
			for (int y = 0; y < h; y++) {
				rows.write(0);
				for (int x = 0; x < w; x++) rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
			}
			java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
			java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z);
			d.write(rows.toByteArray());
			d.close();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
			chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
		byte[] t = type.getBytes("US-ASCII");
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(t);
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- figures ----

	String nick(String uid) {
		AppApi.User u = api.user(uid);
		return u == null ? "user" + uid : u.nick;
	}

	/** Registered users and traders, in order of first appearance. */
	synchronized List<String> known() {
		Set<String> all = new LinkedHashSet<String>();
		for (int id = 10001; api.user(String.valueOf(id)) != null; id++) all.add(String.valueOf(id));
		all.addAll(traders);
		return new ArrayList<String>(all);
	}

	Stats stats(String uid) {
		Stats s = new Stats();
		s.uid = uid;
		Trading.Account a = trading.account(uid);
		synchronized (trading) {
			s.value = trading.marketValue(a);
			s.total = a.cash + a.frozen + s.value;
			double rates = 0;
			for (Trading.Fill f : a.fills) {
				s.deals++;
				if (f.order.buy) continue;
				s.sells++;
				if (f.profit >= 0) s.wins++;
				rates += f.profit / (f.price * f.order.shares - f.profit) * 100;
				s.days += f.days;
			}
			s.average = s.sells == 0 ? 0 : rates / s.sells;
			s.days = s.sells == 0 ? 0 : s.days / s.sells;
		}
		s.yield = (s.total / Trading.INITIAL_CASH - 1) * 100;
		s.success = s.sells == 0 ? 0 : s.wins * 100.0 / s.sells;
		s.position = s.total == 0 ? 0 : s.value / s.total * 100;
		s.level = Math.min(60, s.wins);
		return s;
	}

	/** Traders with at least one fill, best total yield first. */
	List<Stats> active() {
		List<Stats> out = new ArrayList<Stats>();
		for (String uid : known()) {
			Stats s = stats(uid);
			if (s.deals > 0) out.add(s);
		}
		out.sort(Comparator.comparingDouble((Stats s) -> -s.yield));
		return out;
	}

	/** Buy fills of all traders, newest first. */
	List<Trade> latestBuys() {
		List<Trade> out = new ArrayList<Trade>();
		for (String uid : known()) {
			Trading.Account a = trading.account(uid);
			synchronized (trading) {
				for (Trading.Fill f : a.fills) {
					if (!f.order.buy) continue;
					Trade t = new Trade();
					t.uid = uid;
					t.fill = f;
					out.add(t);
				}
			}
		}
		out.sort((x, y) -> x.fill.time != y.fill.time ? y.fill.time - x.fill.time : y.fill.order.no - x.fill.order.no);
		return out;
	}

	static String hhmm(int time) {
		return String.format("%02d:%02d", time / 10000, time / 100 % 100);
	}

	synchronized Set<String> set(Map<String, Set<String>> m, String uid) {
		Set<String> s = m.get(uid);
		if (s == null) m.put(uid, s = new LinkedHashSet<String>());
		return s;
	}

	synchronized boolean has(Map<String, Set<String>> m, String uid, String other) {
		Set<String> s = m.get(uid);
		return s != null && s.contains(other);
	}

	int fans(String uid) {
		return api.follows(uid, true).size();
	}

	/** Rows from the given start (after the row whose key is offset; 0 = from the top), at most size. */
	static <T> List<T> page(List<T> all, List<String> keys, String offset, int size) {
		int from = 0;
		if (AppApi.parse(offset) != 0) from = keys.indexOf(offset) + 1;
		return all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Math.max(1, size)));
	}

	// ---- home feed and ads ----

	private void home(Map<String, AppApi.Handler> h) {
		h.put("HOME_LIST", p -> {
			int page = Math.max(1, AppApi.parse(p.get("pageIndex")));
			// Today's recommendations: the opinion articles, ten a page.
			List<String> recs = new ArrayList<String>();
			for (String[] a : CommunityApi.ARTICLES) {
				recs.add(AppApi.fields(a[2], a[4].trim(), a[3], a[0], a[1], "", a[6], "0", "0", "-1"));
			}
			int from = (page - 1) * 10;
			String rows = AppApi.join("<~>", recs.subList(Math.min(from, recs.size()), Math.min(recs.size(), from + 10)));
			String more = recs.size() > from + 10 ? "1" : "0";
			if (page > 1) return "1<|><|>" + more + "<|>" + rows;
			// Latest buys of the traders.
			List<String> deals = new ArrayList<String>();
			for (Trade t : latestBuys()) {
				if (deals.size() == 5) break;
				Trading.Order o = t.fill.order;
				deals.add(AppApi.fields(t.uid, " ", nick(t.uid), stats(t.uid).level, AppApi.money(stats(t.uid).yield),
						hhmm(t.fill.time), o.stock.name, o.stock.code, AppApi.money(t.fill.price), "0", "0"));
			}
			// Stock-picking topics from the market: the biggest risers and the most traded.
			List<Market.Stock> stocks = new ArrayList<Market.Stock>();
			for (Market.Stock s : market.all()) if (!s.index) stocks.add(s);
			List<String> topics = new ArrayList<String>();
			stocks.sort(Comparator.comparingDouble((Market.Stock s) -> -market.changeRate(s)));
			topics.add(topic(1, "涨幅居前", "今日涨幅最大的股票", stocks));
			stocks.sort(Comparator.comparingDouble((Market.Stock s) -> -market.volume(s)));
			topics.add(topic(2, "成交活跃", "今日成交量最大的股票", stocks));
			// status, msg, more, recommendations, latest buys, live rooms, topics, banners, pop-up, help id
			return AppApi.join("<|>", Arrays.asList("1", "", more, rows, AppApi.join("<~>", deals), "",
					AppApi.join("<~>", topics), AppApi.join("<~>", ads(1)), ads(1).get(0), ""));
		});
		h.put("AD_LIST_URL", p -> {
			List<String> ads = ads(AppApi.parse(p.get("groupId")));
			return "1<|><|>" + (ads.isEmpty() ? "0" : AppApi.join("<~>", ads));
		});
	}

	private String topic(int id, String name, String text, List<Market.Stock> sorted) {
		List<String> picks = new ArrayList<String>();
		for (Market.Stock s : sorted.subList(0, Math.min(3, sorted.size()))) {
			picks.add(s.shortCode() + "<#>" + s.name + "<#>" + AppApi.money(market.now(s)) + "<#>"
					+ AppApi.money(market.changeRate(s)) + "%");
		}
		return AppApi.fields(id, name, " ", text, "9", "0", hhmm(Market.time(market.clock())), picks.size(),
				AppApi.join("<*>", picks));
	}

	/** Ads of a group (type, image, link, target id, target): 1 the home page, 19 the question page. */
	private List<String> ads(int group) {
		List<String> out = new ArrayList<String>();
		String img = "http://" + api.host + "/files/ad";
		if (group == 1) {
			List<Stats> best = active();
			if (!best.isEmpty()) out.add(AppApi.fields("20", img + "1.png", "", best.get(0).uid, best.get(0).uid));
			out.add(AppApi.fields("10", img + "2.png", "", "2", "2"));
			out.add(AppApi.fields("9", img + "3.png", "", "0", "0"));
			out.add(AppApi.fields("17", img + "4.png", "", "0", "0"));
		} else if (group == 19) {
			out.add(AppApi.fields("18", img + "5.png", "", "0", "0"));
		}
		return out;
	}

	// ---- user pages, search, follows, blacklist ----

	private void users(Map<String, AppApi.Handler> h) {
		// USER_HOME: uid = the session user, uid2 = the user viewed (an ordinary user's page).
		h.put("USER_HOME", p -> {
			String me = p.get("uid"), uid = p.get("uid2"), name = AccountApi.name(api, String.valueOf(uid));
			// a uid the stand-in names (the teacher, the blogger, a broadcaster) has a home as a user's
			if (uid == null || !known().contains(uid) && name.equals("user" + uid)) return "-1<|>用户不存在";
			AppApi.User u = api.user(uid);
			Stats s = stats(uid);
			int watched = 0;
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("uid", uid);
			String groups = api.route("GROUP_LIST_URL", q);
			for (String g : groups.split("<\\|>", -1)[2].split("<~>")) {
				String[] f = g.split("<\\^>");
				if (f.length > 2) watched += AppApi.parse(f[2]);
			}
			String info = AppApi.join("<~>", Arrays.asList(uid, " ", name, u == null ? "" : u.sign,
					String.valueOf(watched), String.valueOf(api.follows(uid, false).size()), String.valueOf(fans(uid)),
					api.follows(me, uid) ? "1" : "0", " ", has(blacks, me, uid) ? "1" : "0"));
			List<Stats> ranked = active();
			int rank = 0;
			for (int i = 0; i < ranked.size(); i++) if (ranked.get(i).uid.equals(uid)) rank = i + 1;
			String stats = AppApi.join("<~>", Arrays.asList(String.valueOf(s.level), rank == 0 ? "-" : String.valueOf(rank),
					AppApi.money(s.yield), AppApi.money(s.yield), AppApi.money(s.success), series(uid, s)));
			return AppApi.join("<|>", Arrays.asList("1", "", "0", info, " ", stats, " ", "0", "0"));
		});
		// Follow / unfollow (a toggle): uid = the user followed, uid2 = the session user.
		AppApi.Handler follow = p -> {
			String target = p.get("uid"), me = p.get("uid2");
			if (target == null || me == null || target.equals(me)) return "-1<|>不能关注自己";
			boolean on;
			synchronized (this) {
				if (has(blacks, target, me)) return "-2<|>对方已将你加入黑名单";
				on = !api.follows(me, target);
				api.follow(me, target, on);
			}
			return "1<|>" + (on ? "关注成功" : "已取消关注") + "<|> <|>" + (on ? 1 : 0);
		};
		h.put("FOLLOW_USER", follow);
		h.put("ATTENTION_REMOVE", follow);
		// Blacklist (a toggle): uid = the session user, uid2 = the user listed, who stops following.
		h.put("ADD_BLACK", p -> {
			String me = p.get("uid"), target = p.get("uid2");
			if (me == null || target == null || me.equals(target)) return "-1<|>操作失败<|>0";
			boolean on;
			synchronized (this) {
				Set<String> s = set(blacks, me);
				on = s.add(target) || !s.remove(target);
				if (on) api.follow(target, me, false);
			}
			return "1<|>" + (on ? "已加入黑名单" : "已移出黑名单") + "<|>" + (on ? 1 : 0);
		});
		// Search: SearchUserActivity posts "word" (p2 1, page, page size); SearchFollowUserActivity
		// sends the word in the third value (p2 2, word, page).
		h.put("SEARCH_USER_URL", p -> {
			boolean second = "2".equals(p.get("p2"));
			String word = second ? p.get("page") : p.get("word");
			int page = Math.max(1, AppApi.parse(second ? p.get("pageIndex") : p.get("page")));
			word = word == null ? "" : word.trim();
			if (word.isEmpty()) return "-1<|>请输入搜索内容";
			List<String> stocks = new ArrayList<String>();
			for (Market.Stock s : market.all()) {
				if (s.name.contains(word) || s.shortCode().startsWith(word) || s.initials.startsWith(word.toUpperCase())) {
					stocks.add(s.name + "<~>" + s.shortCode());
				}
			}
			List<String> users = new ArrayList<String>();
			for (String uid : known()) {
				if (nick(uid).contains(word) || uid.equals(word)) users.add(" <~>" + nick(uid) + "<~>" + uid);
			}
			int pages = Math.max(1, (users.size() + 19) / 20);
			List<String> rows = users.subList(Math.min(users.size(), (page - 1) * 20), Math.min(users.size(), page * 20));
			// The follow search (p2 2, personalcenter/SearchFollowUserActivity) reads users split on a bare "^".
			return "1<|><|>" + pages + "<|> <|>" + AppApi.join("<^>", stocks) + "<|>" + AppApi.join(second ? "^" : "<^>", rows);
		});
		// A trader's orders and fills (CompleteTraderDetailActivity): uid, aid, sid, page. sid is a stock (its
		// orders and fills), 0 (all), or a sell's order number from the complete-trade list: the fills of that
		// stock from when the position last opened up to that sell.
		h.put("TRADER_DETAIL_URL", p -> {
			Trading.Account a = trading.account(p.get("uid"));
			Market.Stock only = AppApi.parse(p.get("sid")) == 0 ? null : market.find(p.get("sid"));
			String date = api.today.replace("-", "");
			List<String> rows = new ArrayList<String>();
			synchronized (trading) {
				Trading.Fill sell = null;
				for (Trading.Fill f : a.fills) if (!f.order.buy && String.valueOf(f.order.no).equals(p.get("sid"))) sell = f;
				List<Trading.Fill> trade = new ArrayList<Trading.Fill>();
				for (int i = 0, held = 0; sell != null && trade.lastIndexOf(sell) < 0; i++) {
					Trading.Fill f = a.fills.get(i);
					if (f.order.stock != sell.order.stock) continue;
					if (held == 0) trade.clear();
					trade.add(f);
					held += f.order.buy ? f.order.shares : -f.order.shares;
				}
				for (Trading.Order o : a.pending) {
					if (sell != null || only != null && o.stock != only) continue;
					rows.add(o.no + "," + o.stock.shortCode() + "," + o.stock.name + "," + (o.buy ? 1 : 2) + "," + o.shares
							+ ",0," + AppApi.money(o.price) + "," + date + "," + hhmm(o.time) + ",0," + (o.buy ? 2 : 6));
				}
				for (int i = a.fills.size() - 1; i >= 0; i--) {
					Trading.Fill f = a.fills.get(i);
					Trading.Order o = f.order;
					if (sell != null ? !trade.contains(f) : only != null && o.stock != only) continue;
					boolean direct = f.time == o.time;
					rows.add(o.no + "," + o.stock.shortCode() + "," + o.stock.name + "," + (o.buy ? 1 : 2) + "," + o.shares
							+ ",0," + AppApi.money(f.price) + "," + date + "," + hhmm(f.time) + ",0,"
							+ (o.buy ? (direct ? 1 : 3) : (direct ? 5 : 7)));
				}
			}
			int page = Math.max(1, AppApi.parse(p.get("page")));
			return AppApi.join(";", rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20)));
		});
	}

	/** The yield series of a user page, newest first: now, then after each sell back to the start. */
	private String series(String uid, Stats s) {
		List<String> out = new ArrayList<String>();
		out.add(AppApi.money(s.yield));
		Trading.Account a = trading.account(uid);
		synchronized (trading) {
			double realized = 0;
			for (Trading.Fill f : a.fills) if (!f.order.buy) realized += f.profit;
			for (int i = a.fills.size() - 1; i >= 0; i--) {
				Trading.Fill f = a.fills.get(i);
				if (f.order.buy) continue;
				realized -= f.profit;
				out.add(AppApi.money(realized / Trading.INITIAL_CASH * 100));
			}
		}
		if (out.size() == 1) out.add("0.00");
		return AppApi.join("<^>", out);
	}

	// ---- trader lists and rankings ----

	private void ranks(Map<String, AppApi.Handler> h) {
		// Latest buys (TraderActivity): offset = the order number of the last row shown, page size.
		h.put("traderListUrl", p -> {
			List<Trade> all = latestBuys();
			List<String> keys = new ArrayList<String>();
			for (Trade t : all) keys.add(String.valueOf(t.fill.order.no));
			List<Trade> part = page(all, keys, p.get("offset"), AppApi.parse(p.get("p2")));
			List<String> rows = new ArrayList<String>();
			for (Trade t : part) {
				Stats s = stats(t.uid);
				Trading.Order o = t.fill.order;
				rows.add(AppApi.fields(t.uid, " ", nick(t.uid), s.level, AppApi.money(s.yield), hhmm(t.fill.time),
						o.stock.name, o.stock.code, AppApi.money(t.fill.price), o.no));
			}
			boolean more = !part.isEmpty() && part.get(part.size() - 1) != all.get(all.size() - 1);
			return "1<|><|>" + (more ? 1 : 0) + "<|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// Rankings: type 1 level, 2-4 yield, 5 success rate, 6 average per trade, 7 fans, 8 my follows.
		h.put("traderRankUrl", p -> {
			int type = AppApi.parse(p.get("type"));
			String me = p.get("userId");
			List<Stats> list;
			if (type == 8) {
				list = new ArrayList<Stats>();
				for (String uid : api.follows(me, false)) list.add(stats(uid));
				if (list.isEmpty()) return "0<|>失败";
			} else {
				list = active();
			}
			Comparator<Stats> by;
			switch (type) {
				case 1: by = Comparator.comparingInt((Stats s) -> -s.level); break;
				case 5: by = Comparator.comparingDouble((Stats s) -> -s.success); break;
				case 6: by = Comparator.comparingDouble((Stats s) -> -s.average); break;
				case 7: by = Comparator.comparingInt((Stats s) -> -fans(s.uid)); break;
				default: by = Comparator.comparingDouble((Stats s) -> -s.yield); break;
			}
			list.sort(by);
			boolean header = type == 1 || type == 3 || type == 5 || type == 7;
			return rankReply(list, me, p.get("offset"), AppApi.parse(p.get("p4")), header);
		});
		// Filter (TraderFilterActivity): posted c = least deals, s = least success %, d = least holding days.
		h.put("traderFilterUrl", p -> {
			int deals = AppApi.parse(p.get("c")), success = AppApi.parse(p.get("s")), days = AppApi.parse(p.get("d"));
			List<Stats> list = new ArrayList<Stats>();
			for (Stats s : active()) if (s.deals >= deals && s.success >= success && s.days >= days) list.add(s);
			return rankReply(list, p.get("userId"), p.get("offset"), AppApi.parse(p.get("p3")), false);
		});
	}

	private String rankReply(List<Stats> list, String me, String offset, int size, boolean header) {
		List<String> keys = new ArrayList<String>();
		for (Stats s : list) keys.add(s.uid);
		List<Stats> part = page(list, keys, offset, size);
		int start = list.indexOf(part.isEmpty() ? null : part.get(0));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < part.size(); i++) {
			Stats s = part.get(i);
			rows.add(AppApi.fields(start + i + 1, s.uid, " ", nick(s.uid), s.level, AppApi.money(s.yield), AppApi.money(s.success),
					AppApi.money(s.average), trading.account(s.uid).holdings.size(), AppApi.money(s.days), AppApi.money(s.position), s.deals,
					api.follows(me, s.uid) ? "1" : "0"));
		}
		boolean more = !part.isEmpty() && part.get(part.size() - 1) != list.get(list.size() - 1);
		String top = "";
		if (header && !list.isEmpty()) top = product(list.get(0), false).replace("<^>", "<~>");
		return "1<|><|>" + (more ? 1 : 0) + "<|> <|>" + AppApi.join("<~>", rows) + "<|>" + top;
	}

	// ---- price alerts ----

	private synchronized Map<Integer, String[]> alerts(String uid) {
		Map<Integer, String[]> m = alerts.get(uid);
		if (m == null) alerts.put(uid, m = new LinkedHashMap<Integer, String[]>());
		return m;
	}

	private void warnings(Map<String, AppApi.Handler> h) {
		h.put("URL_WARNING_LIST", p -> {
			int page = Math.max(1, AppApi.parse(p.get("pageNum"))), size = Math.max(1, AppApi.parse(p.get("p3")));
			List<String> rows = new ArrayList<String>();
			Map<Integer, String[]> m = alerts(p.get("userId"));
			synchronized (this) {
				for (Integer code : m.keySet()) {
					Market.Stock s = market.find(String.valueOf(code));
					rows.add(code + "<~>" + (s == null ? "" : s.name));
				}
			}
			int pages = Math.max(1, (rows.size() + size - 1) / size);
			List<String> part = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
			return "1<|><|>" + pages + "<|> <|> <|>" + AppApi.join("<|>", part);
		});
		h.put("URL_WARNING_SETTING", p -> {
			Market.Stock s = market.find(p.get("stockCode"));
			if (s == null || s.index) return "-1<|>股票代码错误";
			String[] a;
			synchronized (this) {
				a = alerts(p.get("userId")).get(s.code);
			}
			if (a == null) a = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0"};
			return AppApi.join("<|>", Arrays.asList("1", "", s.shortCode(), s.name, " ", AppApi.money(market.now(s)),
					AppApi.money(market.changeRate(s)), " ", "c1<~>" + a[0] + "<~>" + a[1], "c2<~>" + a[2] + "<~>" + a[3],
					"c3<~>" + a[4] + "<~>" + a[5], "c4<~>" + a[6] + "<~>" + a[7], "c5<~>0<~>" + a[8]));
		});
		// Save: query userId, stockCode; form c1..c4 value (price x1000 / range x100) and status, c5 status.
		h.put("URL_WARNING_SETTING_SAVE", p -> {
			Market.Stock s = market.find(p.get("stockCode"));
			if (s == null || s.index) return "-1<|>股票代码错误";
			String[] a = new String[9];
			boolean any = false;
			for (int i = 0; i < 4; i++) {
				boolean on = "1".equals(p.get("c" + (i + 1) + "_status"));
				a[2 * i] = on ? String.valueOf(AppApi.parse(p.get("c" + (i + 1) + "_value"))) : "0";
				a[2 * i + 1] = on ? "1" : "0";
				any |= on;
			}
			a[8] = "1".equals(p.get("c5_status")) ? "1" : "0";
			any |= a[8].equals("1");
			float now = market.now(s) * 1000;
			if (a[1].equals("1") && AppApi.parse(a[0]) <= now) return "-2<|>股价上涨必须大于当前价";
			if (a[3].equals("1") && AppApi.parse(a[2]) >= now) return "-3<|>股价下跌必须小于当前价";
			synchronized (this) {
				if (any) alerts(p.get("userId")).put(s.code, a);
				else alerts(p.get("userId")).remove(s.code);
			}
			return "1<|>设置成功";
		});
		// Delete: user id, then the stock code (the two values the list screen formats in).
		h.put("URL_WARNING_DELETE", p -> {
			Market.Stock s = market.find(AppApi.arg(p, 1));
			String[] removed = null;
			if (s != null) {
				synchronized (this) {
					removed = alerts(AppApi.arg(p, 0)).remove(s.code);
				}
			}
			return removed == null ? "-1<|>预警不存在" : "1<|>删除成功";
		});
	}

	// ---- trader products: each active trader's account, followed by subscription (paid) ----

	/**
	 * id, name, description, type1, type2, type3, yield %, subscribed; the tags as codes (the products list) or
	 * words (the ranking header): term by the average holding of the stand-in's one-day market (under a quarter
	 * of it 1 短线, under half 2 中线, 3 长线), risk by the stock position, trend by the yield.
	 */
	private String product(Stats s, boolean codes) {
		int term = s.days < 0.25 ? 1 : s.days < 0.5 ? 2 : 3, trend = s.yield >= 0 ? 1 : 2;
		int risk = s.position < 30 ? 1 : s.position < 60 ? 2 : s.position < 90 ? 3 : 4;
		return AppApi.fields(s.uid, nick(s.uid) + "组合", "总资产" + AppApi.money(s.total),
				codes ? term : new String[]{"短线", "中线", "长线"}[term - 1], codes ? risk : new String[]{"谨慎", "稳健", "积极", "激进"}[risk - 1],
				codes ? trend : new String[]{"强势", "震荡"}[trend - 1], AppApi.money(s.yield), "0");
	}

	private String tradeRow(Trading.Fill f) {
		Trading.Order o = f.order;
		return AppApi.fields(o.stock.code, o.stock.shortCode(), o.stock.name, api.today, hhmm(f.time),
				o.buy ? "买入" : "卖出", o.shares, AppApi.money(f.price));
	}

	private List<String> fills(String uid, Market.Stock only) {
		List<String> rows = new ArrayList<String>();
		Trading.Account a = trading.account(uid);
		synchronized (trading) {
			for (int i = a.fills.size() - 1; i >= 0; i--) {
				if (only == null || a.fills.get(i).order.stock == only) rows.add(tradeRow(a.fills.get(i)));
			}
		}
		return rows;
	}

	private static String paged(List<String> rows, int page, int size) {
		size = Math.max(1, size);
		page = Math.max(1, page);
		List<String> part = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
		return "1<|><|>" + (rows.size() > page * size ? "1" : "0") + "<|>" + AppApi.join("<~>", part);
	}

	private void products(Map<String, AppApi.Handler> h) {
		h.put("moreProductsUrl", p -> {
			List<String> rows = new ArrayList<String>();
			for (Stats s : active()) rows.add(product(s, true));
			return paged(rows, AppApi.parse(p.get("pageIndex")), 10);
		});
		// Detail: type "0" (not subscribed: nobody is), detail, closed trades; the holdings and
		// today's trades are for subscribers only. 年化率 is the total yield * 365 / the days traded
		// (from the first fill's day to today, both counted).
		h.put("operateDetailUrl", p -> {
			String id = p.get("operate_id");
			Stats s = null;
			for (Stats x : active()) if (x.uid.equals(id)) s = x;
			if (s == null) return "-1<|>操盘不存在";
			// each period of the subscription is on sale at its price (checkout's target type 14)
			for (String option : PRICES.split("<\\*>")) {
				String[] o = option.split("<#>");
				api.products.put("14:" + s.uid + ":" + o[0], new String[]{nick(s.uid) + "组合", o[2], "R3", o[1]});
			}
			Trading.Account a = trading.account(s.uid);
			long days = java.time.temporal.ChronoUnit.DAYS.between(a.fills.get(0).day, Market.TODAY) + 1;
			String detail = AppApi.fields(s.uid, nick(s.uid) + "组合", AppApi.money(s.yield * 365 / days), AppApi.money(s.yield),
					AppApi.money(s.total), AppApi.money(a.cash), PRICES);
			StringBuilder closed = new StringBuilder();
			synchronized (trading) {
				for (Trading.Fill f : a.fills) {
					if (f.order.buy) continue;
					Trading.Order o = f.order;
					closed.append(AppApi.fields(o.stock.code, o.stock.shortCode(), o.stock.name,
							AppApi.money(f.profit / (f.price * o.shares - f.profit) * 100), AppApi.money(f.days), AppApi.money(f.profit))).append("<~>");
				}
			}
			return AppApi.join("<|>", Arrays.asList("1", "", "0", detail, closed.toString(), " ", " "));
		});
		// History: operateId, p2, p3, pageIndex, pageSize.
		h.put("historyTransactionUrl", p -> paged(fills(p.get("operateId"), null), AppApi.parse(p.get("pageIndex")),
				AppApi.parse(p.get("pageSize"))));
		// One holding's trades: operateId, p2 (type), holdPositionId (the stock), page, pageSize.
		h.put("TRANSACTION_RECORD_URL", p -> {
			Market.Stock s = market.find(p.get("holdPositionId"));
			if (s == null) return "-1<|>持仓不存在";
			return paged(fills(p.get("operateId"), s), AppApi.parse(p.get("page")), AppApi.parse(p.get("pageSize")));
		});
		// Subscription is paid, and payment never succeeds here: never subscribed.
		h.put("checkSubscribeUrl", p -> "0<|>0");
	}

	// ---- the watchlist: pages, news, saves, the 收益 tab ----

	/**
	 * STOCK_INFO_URL has two callers that send four values meaning different things: the watchlist pages
	 * (StockListManager, UserCustomStockActivity: session user, whose list, group, page) and the watchlist's
	 * news tab (StockInfoActivity: session user, news type 1 news / 2 notices / 3 research, page, group).
	 * AppApi answers a list for its first value; this hands it the list's owner, and answers the news tab
	 * with `1<|>msg<|>more<|>rows` (id, code, name, title, time, url): a market report per stock of the
	 * group (news only; the stand-in has no notices or research).
	 */
	private void watchlist(Map<String, AppApi.Handler> h) {
		AppApi.Handler stocks = h.get("STOCK_INFO_URL");
		if (stocks == null) return;
		h.put("STOCK_INFO_URL", p -> {
			String me = AppApi.arg(p, 0), second = AppApi.arg(p, 1);
			boolean news = !second.equals(me) && second.matches("[123]");
			if (!news) return stocks.handle(listRequest(second, AppApi.arg(p, 2)));
			List<String> rows = second.equals("1") ? news(stocks, me, AppApi.arg(p, 3)) : new ArrayList<String>();
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> part = rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
			return "1<|><|>" + (rows.size() > page * 20 ? 1 : 0) + "<|>" + AppApi.join("<~>", part);
		});
		// The watchlist tab's 资讯 page (InfoFragment: userId, group id): news, notices, research. The stand-in
		// has news only.
		h.put("CUSTOM_STOCK_INFO_URL", p -> "1<|><|>" + AppApi.join("<~>", news(stocks, p.get("userId"), p.get("id"))) + "<|> <|> ");
		// Saves note each stock's price when it joins the watchlist, for the 收益 tab.
		for (String name : new String[]{"SAVE_STOCKS", "SYNC_STOCKS"}) {
			AppApi.Handler save = h.get(name);
			if (save == null) continue;
			h.put(name, p -> {
				for (String c : p.get("stocks").split(",")) {
					Market.Stock s = market.find(c);
					if (s != null) synchronized (this) {
						added.putIfAbsent(p.get("uid") + ":" + s.code, new float[]{market.now(s)});
					}
				}
				return save.handle(p);
			});
		}
		// The watchlist's 收益 tab (ProfitFragment: user, group, page): the group's stocks with the change since
		// each was added (the stand-in has one trading day, so 0 days): code, name, days, change %.
		h.put("PROFIT_LIST_URL", p -> {
			String[] sections = stocks.handle(listRequest(AppApi.arg(p, 0), AppApi.arg(p, 1))).split("<\\|>", -1);
			List<String> rows = new ArrayList<String>();
			if (sections.length > 6 && !sections[6].isEmpty()) {
				for (String row : sections[6].split("<~>")) {
					Market.Stock s = market.find(row.split("<\\^>")[0]);
					if (s == null) continue;
					float[] at;
					synchronized (this) {
						at = added.get(AppApi.arg(p, 0) + ":" + s.code);
					}
					float from = at == null ? s.prevClose : at[0];
					rows.add(AppApi.fields(s.code, s.name, 0, AppApi.money((market.now(s) - from) / from * 100)));
				}
			}
			// no rows: no rows section (the app reads rows from section 5)
			return "1<|><|>0<|> <|> " + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<~>", rows));
		});
		// The page a news row links to.
		h.put("STOCK_NEWS", p -> {
			Market.Stock s = market.find(AppApi.arg(p, 0));
			return s == null ? "" : report(s);
		});
	}

	/** News rows (id, code, name, title, time, url): a market report per stock of uid's group. */
	private List<String> news(AppApi.Handler stocks, String uid, String group) throws Exception {
		List<String> rows = new ArrayList<String>();
		String[] sections = stocks.handle(listRequest(uid, group)).split("<\\|>", -1);
		if (sections.length > 6 && !sections[6].isEmpty()) {
			for (String row : sections[6].split("<~>")) {
				String[] f = row.split("<\\^>");
				Market.Stock s = market.find(f[0]);
				if (s != null) rows.add(AppApi.fields(rows.size() + 1, s.code, s.name, report(s), api.today + " "
						+ hhmm(Market.time(market.clock())), "http://" + api.host + "/api/STOCK_NEWS?code=" + s.path().replace("/", "")));
			}
		}
		return rows;
	}

	/** The watchlist tab's own STOCK_INFO_URL values for uid's group (userId, type, page, id = uid, uid, group, 1). */
	static Map<String, String> listRequest(String uid, String group) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("userId", uid);
		q.put("type", uid);
		q.put("page", group);
		q.put("id", "1");
		return q;
	}

	String report(Market.Stock s) {
		float rate = market.changeRate(s);
		return s.name + "报" + AppApi.money(market.now(s)) + "元，" + (rate < 0 ? "跌" : "涨") + AppApi.money(Math.abs(rate))
				+ "%，成交" + (long) market.volume(s) + "股";
	}

}
