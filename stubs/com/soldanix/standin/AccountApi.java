/*
 * Stand-in for the account part's endpoints on the app server (Me tab header, profile edits, avatars, phone binding and
 * password retrieval (the codes and new passwords are told in the replies: no SMS here), points history, invitations,
 * follow/favourite lists (from AppApi's store), my posts and replies (from the community's threads), the message centre
 * (follow feeds, replies, notices, private messages), order/past-coupon/gift lists, top-up and product orders (never paid), feedback,
 * stock contests, their sign-up and ranking, push settings): keeps what the requests change, on AppApi's users where they have
 * the field, and answers in the text formats com.soldanix.personalcenter / other / push parse. Coins are never added here: a contest with a coin fee
 * answers -7 to a user short of coins.
 */
package com.soldanix.standin;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountApi {
	static final class Contest {
		final int id, type, fee;
		final String name, unit, password, award;
		final Set<Integer> players = new LinkedHashSet<Integer>();
		/** A daily contest's picks: uid -> the stock code sent at sign-up. */
		final Map<Integer, String> picks = new HashMap<Integer, String>();

		Contest(int id, int type, String name, int fee, String unit, String password, String award) {
			this.id = id;
			this.type = type;
			this.name = name;
			this.fee = fee;
			this.unit = unit;
			this.password = password;
			this.award = award;
		}

		boolean coins() {
			return "赢家币".equals(unit);
		}
	}

	static final String[][] PUSH_TYPES = {{"1", "评论与回复"}, {"2", "关注动态"}, {"3", "比赛通知"}, {"4", "直播提醒"}};

	final AppApi api;
	final List<Contest> contests = new ArrayList<Contest>();
	int nextContest = 501;
	/** "owner>uid:type" rows of follow lists that their owner hid from others. */
	final Set<String> hiddenFollows = new LinkedHashSet<String>();
	/** Points history per uid, newest first: time, change, balance, what. */
	final Map<Integer, List<String[]>> ledgers = new HashMap<Integer, List<String[]>>();
	/** Coin changes per uid, newest first: time, change, balance, what. */
	final Map<Integer, List<String[]>> coinLedgers = new HashMap<Integer, List<String[]>>();
	/** Push switches per uid: type id -> "1" on / "0" off. */
	final Map<Integer, Map<String, String>> pushSettings = new HashMap<Integer, Map<String, String>>();

	public static void register(AppApi api) {
		new AccountApi(api);
	}

	private AccountApi(AppApi api) {
		this.api = api;
		contests.add(new Contest(101, 1, "每日选股赛", 0, "赢家币", "", "前三名奖励积分"));
		contests.add(new Contest(201, 2, "周赛", 10, "赢家币", "", "冠军100赢家币"));
		contests.add(new Contest(301, 3, "月赛", 50, "积分", "", "冠军500赢家币"));
		contests.add(new Contest(401, 4, "高手邀请赛", 0, "赢家币", "8888", "荣誉称号"));
		Map<String, AppApi.Handler> h = api.handlers;
		profile(h);
		newUser(h);
		lists(h);
		games(h);
		push(h);
		phones(h);
		services(h);
		messages(h);
		// Check-ins change points in AppApi; the history records them.
		final AppApi.Handler checkIn = h.get("TASK_SUBMIT");
		if (checkIn != null) {
			h.put("TASK_SUBMIT", p -> {
				AppApi.User u = api.user(AppApi.arg(p, 0));
				String reply = checkIn.handle(p);
				if (u != null && reply.startsWith("1<|>")) {
					record(u, AppApi.parse(reply.split("<\\|>", -1)[2]), "每日签到");
				}
				return reply;
			});
		}
	}

	private static String now() {
		return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
	}

	private synchronized List<String[]> ledger(AppApi.User u) {
		List<String[]> l = ledgers.get(u.uid);
		if (l == null) {
			l = new ArrayList<String[]>();
			// every account starts with AppApi.User's initial points
			l.add(new String[]{u.created, "100", "100", "注册赠送"});
			ledgers.put(u.uid, l);
		}
		return l;
	}

	private synchronized void record(AppApi.User u, int change, String what) {
		ledger(u).add(0, new String[]{api.today + " " + now(), String.valueOf(change), String.valueOf(u.points), what});
	}

	private synchronized List<String[]> coinLedger(AppApi.User u) {
		List<String[]> l = coinLedgers.get(u.uid);
		if (l == null) coinLedgers.put(u.uid, l = new ArrayList<String[]>());
		return l;
	}

	private synchronized void recordCoins(AppApi.User u, int change, String what) {
		coinLedger(u).add(0, new String[]{api.today + " " + now(), String.valueOf(change), String.valueOf(u.coins), what});
	}

	/** Records what a request charged u, against the points and coins u held before it. */
	private void recordCharge(AppApi.User u, int points, int coins, String what) {
		if (u.points != points) record(u, u.points - points, what);
		if (u.coins != coins) recordCoins(u, u.coins - coins, what);
	}

	private void profile(Map<String, AppApi.Handler> h) {
		// core/UserManager.parseUserInfo: uid, -, nick, mobile, email, card, photo, sign, master, aid, lid
		h.put("USER_INFO_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>用户不存在";
			String photo;
			synchronized (this) {
				photo = avatars.containsKey(u.uid) ? avatars.get(u.uid) : "";
			}
			return AppApi.join("<|>", java.util.Arrays.asList("1", "", String.valueOf(u.uid), "-", u.nick, u.phone,
					"", "", photo, u.sign, "0", "0", String.valueOf(u.lid)));
		});
		// Me tab header: follows, fans, favourites, -, -, total return % (from the trading account).
		h.put("USER_INCOME_URL", p -> {
			String uid = AppApi.arg(p, 0);
			AppApi.User u = api.user(uid);
			if (u == null) return "-99<|>请先登录";
			String income = income(uid);
			return "1<|><|>" + api.follows(uid, false).size() + "<|>" + api.follows(uid, true).size() + "<|>"
					+ api.favourites(uid).size() + "<|>" + u.points + "<|>" + u.coins + "<|>" + income;
		});
		h.put("CHANGE_NAME_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			String name = p.get("newusername") == null ? "" : p.get("newusername").trim();
			if (u == null) return "-99<|>请先登录";
			if (name.length() < 3 || name.length() > 20) return "-1<|>昵称长度为3-20个字符";
			synchronized (this) {
				if (taken(name, u) || !api.alias(u, u.nick, name)) return "-2<|>该昵称已被使用";
				u.nick = name;
			}
			return "1<|>昵称修改成功";
		});
		h.put("CHANGE_SIGN", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			String sign = p.get("sign") == null ? "" : p.get("sign").trim();
			if (u == null) return "-99<|>请先登录";
			if (sign.length() > 30) return "-1<|>签名不能超过30个字";
			u.sign = sign;
			return "1<|>签名修改成功";
		});
		h.put("CHANGE_PASSWORD", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			String pwd = AppApi.plain(p.get("newpasswd") == null ? "" : p.get("newpasswd").trim());
			if (u == null) return "-99<|>请先登录";
			if (pwd.length() < 6 || pwd.length() > 16) return "-1<|>密码长度为6-16位";
			u.password = pwd;
			return "1<|>密码修改成功";
		});
	}

	/** New-user setup: experts to follow, stocks to watch; the choices go to AppApi's follows and watchlist. */
	private void newUser(Map<String, AppApi.Handler> h) {
		// ?userId&p2: "uid<^>name<^>avatar<^>label type<^>label<^>theme<^>v" of the experts not followed yet
		h.put("RECOMMEND_GAOSHOU_LIST", p -> {
			String me = AppApi.arg(p, 0);
			List<String> rows = new ArrayList<String>();
			String[] teacher = CoursesApi.TEACHER, blogger = CommunityApi.BLOG;
			if (!api.follows(me, teacher[0])) rows.add(AppApi.fields(teacher[0], teacher[1], teacher[2], 1, "牛人", teacher[3], 1));
			if (!api.follows(me, blogger[4])) rows.add(AppApi.fields(blogger[4], blogger[5], blogger[6], 2, "博主", blogger[2], 1));
			return "1<|><|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// POST ftype, fuid (uids joined by ","), luid: follows them all
		h.put("FOLLOW_USERS", p -> {
			String me = p.get("luid");
			if (AppApi.parse(me) <= 0) return "-99<|>请先登录";
			for (String uid : String.valueOf(p.get("fuid")).split(",")) if (AppApi.parse(uid) > 0) api.follow(me, uid.trim(), true);
			return "1<|>关注成功";
		});
		// ?uid&p2: today's risers of the stand-in market, "name<^>code<^>price<^>change<^>change%"
		h.put("RECOMMEND_STOCKS_URL", p -> {
			Market m = api.market();
			List<Market.Stock> stocks = new ArrayList<Market.Stock>();
			for (Market.Stock st : m.all()) if (!st.index) stocks.add(st);
			stocks.sort((a, b) -> Float.compare(m.changeRate(b), m.changeRate(a)));
			List<String> rows = new ArrayList<String>();
			for (Market.Stock st : stocks.subList(0, Math.min(6, stocks.size()))) {
				float now = m.now(st);
				rows.add(AppApi.fields(st.name, st.code, AppApi.money(now), AppApi.money(now - st.prevClose),
						AppApi.money(m.changeRate(st)) + "%"));
			}
			return "1<|><|>" + AppApi.join("<~>", rows);
		});
		// POST stockcode (codes joined by ","), uid: into the user's watchlist ("全部")
		h.put("ADD_STOCKS_URL", p -> {
			if (AppApi.parse(p.get("uid")) <= 0) return "-99<|>请先登录";
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("uid", p.get("uid"));
			q.put("cid", "0");
			q.put("stocks", String.valueOf(p.get("stockcode")));
			return api.route("SAVE_STOCKS", q);
		});
	}

	/** Nicknames are unique: the ones set here and the default "user" + uid of other accounts. */
	private final Map<String, Integer> nicks = new HashMap<String, Integer>();

	private boolean taken(String name, AppApi.User u) {
		Integer owner = nicks.get(name);
		if (owner != null && owner != u.uid) {
			AppApi.User o = api.user(String.valueOf(owner));
			if (o != null && name.equals(o.nick)) return true;
		}
		if (name.matches("user\\d+") && !name.equals("user" + u.uid) && api.user(name.substring(4)) != null) return true;
		nicks.put(name, u.uid);
		return false;
	}

	/** uid's kept order (top-up or product) id, or null. */
	private synchronized String[] topUp(String uid, String id) {
		for (String[] o : topUps) if (o[1].equals(uid) && o[0].equals(id)) return o;
		return null;
	}

	/** uid's kept orders (top-ups, products), newest first. */
	private synchronized List<String[]> topUpsOf(String uid) {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] o : topUps) if (o[1].equals(uid)) out.add(0, o);
		return out;
	}

	private void lists(Map<String, AppApi.Handler> h) {
		// points history: status, msg, pages, count, points, records (<~>, fields <^>)
		h.put("INTEGRAL_DETAIL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 1))), size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			int n;
			synchronized (this) {
				List<String[]> l = ledger(u);
				n = l.size();
				for (int i = (page - 1) * size; i < n && i < page * size; i++) rows.add(AppApi.fields((Object[]) l.get(i)));
			}
			int pages = Math.max(1, (n + size - 1) / size);
			return "1<|><|>" + pages + "<|>" + n + "<|>" + u.points + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// the wallet's 明细: ?userId&offset (the last row's id shown, 0 from the newest)&count: the points and coin changes,
		// newest first, [2] "1" more, [4] "id<^>what<^>time<^>change" (ids count from the oldest)
		h.put("DEAL_DETAIL_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			List<String[]> all = new ArrayList<String[]>();
			synchronized (this) {
				for (String[] r : ledger(u)) all.add(new String[]{r[0], r[3] + "（积分）", r[1]});
				for (String[] r : coinLedger(u)) all.add(new String[]{r[0], r[3] + "（赢家币）", r[1]});
			}
			all.sort((a, b) -> b[0].compareTo(a[0]));
			int offset = AppApi.parse(AppApi.arg(p, 1)), size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			boolean more = false;
			for (int i = 0; i < all.size() && !more; i++) {
				int id = all.size() - i;
				if (offset > 0 && id >= offset) continue;
				if (rows.size() == size) more = true;
				else rows.add(AppApi.fields(id, all.get(i)[1], all.get(i)[0], all.get(i)[2]));
			}
			return "1<|><|>" + (more ? 1 : 0) + "<|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// ?userId&uid&type(1 follows, 2 fans)&userType&page&count, from AppApi's follows: one section per
		// row from 4, "0<~>uid<~>name<~>avatar<~>1" (field 4 "0" = hidden); [2] last page
		h.put("FOLLOW_LIST", p -> {
			List<String> rows = new ArrayList<String>();
			String viewer = AppApi.arg(p, 0), owner = AppApi.arg(p, 1), type = AppApi.arg(p, 2);
			if (AppApi.parse(AppApi.arg(p, 4)) <= 1) {
				for (String uid : api.follows(owner, "2".equals(type))) {
					boolean hidden;
					synchronized (this) {
						hidden = hiddenFollows.contains(owner + ">" + uid + ":" + type);
					}
					if (hidden && !viewer.equals(owner)) continue;
					rows.add("0<~>" + uid + "<~>" + name(uid) + "<~>" + avatar(uid) + "<~>" + (hidden ? 0 : 1));
				}
			}
			return "1<|><|>1<|> " + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<|>", rows));
		});
		// ?totals(the row's uid)&type&userId&paged(0 hide, 1 show): the owner hides a row of his list from others
		h.put("FOLLOW_UPDATE", p -> {
			String key = AppApi.arg(p, 2) + ">" + AppApi.arg(p, 0) + ":" + AppApi.arg(p, 1);
			if (AppApi.parse(AppApi.arg(p, 2)) <= 0) return "-99<|>请先登录";
			synchronized (this) {
				if ("1".equals(AppApi.arg(p, 3))) hiddenFollows.remove(key); else hiddenFollows.add(key);
			}
			return "1<|>设置成功";
		});
		// ?userId&type(0 threads, blogs, articles; 4 videos)&page&count: the favourites from AppApi,
		// rows in [5] "id<^>type<^>targetId<^>title<^>count<^>author<^>image<^>time" (videos: 8 other fields)
		h.put("COLLECT_LIST_URL", p -> {
			List<String> rows = new ArrayList<String>();
			boolean videos = AppApi.parse(AppApi.arg(p, 1)) == 4;
			if (AppApi.parse(AppApi.arg(p, 2)) <= 1) {
				for (String key : api.favourites(AppApi.arg(p, 0))) {
					String[] k = key.split(":");
					if (videos ? !k[0].equals("4") : !k[0].matches("[123]")) continue;
					// videos: id, detail id, avatar, title, source, link, flag, course id
					rows.add(videos ? AppApi.fields(k[1], k[1], " ", api.titles.get(key), " ", " ", 0, CoursesApi.COURSE)
							: AppApi.fields(k[1], k[0], k[1], api.titles.get(key), 0, " ", " ", api.today));
				}
			}
			return "1<|><|>1<|> <|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// coins and the money coupons' value (unused, not expired): "1<|><|> <|>coins<|>coupons"
		h.put("BALANCE_INFO", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			int coupons = 0;
			synchronized (api) {
				for (String c : u.coupons) {
					String[] f = c.split("<\\^>", -1);
					if (f.length > 8 && "1".equals(f[1]) && AppApi.parse(f[8]) >= 0) coupons += AppApi.parse(f[3]);
				}
			}
			return "1<|><|> <|>" + u.coins + "<|>" + coupons;
		});
		// ?userId&orderId: a kept order of the user, "id<^>uid<^>name<^>avatar<^>type<^>subject<^>status (1 unpaid, 3 cancelled)<^>price<^>
		// discount (the coupon's; a top-up takes none)<^> <^>amount<^>time<^>pay time<^>order number"
		h.put("ORDER_DETAILS_URL", p -> {
			String[] o = topUp(AppApi.arg(p, 0), AppApi.arg(p, 1));
			if (o == null) return "-1<|>订单不存在";
			return "1<|><|>" + AppApi.fields(o[0], o[8], name(o[8]), avatar(o[8]), o[5], o[6], o[4], o[7],
					AppApi.money(AppApi.parseDouble(o[7]) - AppApi.parseDouble(o[2])), " ", o[2], o[3], " ", o[0]);
		});
		// ?userId&orderId: an unpaid kept order of the user is cancelled (status 3)
		h.put("CANCEL_ORDER_URL", p -> {
			String[] o = topUp(AppApi.arg(p, 0), AppApi.arg(p, 1));
			if (o == null) return "-1<|>订单不存在";
			synchronized (this) {
				if (!"1".equals(o[4])) return "-1<|>订单不可取消";
				o[4] = "3";
			}
			return "1<|>订单已取消";
		});
		// nothing sends pushes here: the device tokens are taken and not used
		h.put("PUSH_TOKEN", p -> "1<|>");
		// [5] "1" when every push switch of the user is on (the settings screen then hides its reminder)
		h.put("URL_PUSH_SWITCH", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			boolean all;
			synchronized (this) {
				all = !pushSettings(u.uid).containsValue("0");
			}
			return "1<|><|> <|> <|> <|>" + (all ? 1 : 0);
		});
		// monthly records "yyyy-MM<~>yield<~> <~>level<~> <~>bonus coins<~>remark", one "<|>" section each: this month's
		// trading account so far (bonuses are coins, which are never paid out here)
		h.put("BONUS_DETAIL_URL", p -> {
			if (AppApi.parse(AppApi.arg(p, 1)) > 0) return "";
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("userId", AppApi.arg(p, 0));
			String yield = api.route("DETAIL_URL", q).split("<\\|>", -1)[3].split("<~>")[0];
			return api.today.substring(0, 7) + "<~>" + yield + "%<~> <~>" + (AppApi.parseDouble(yield) > 0 ? 2 : 1) + "<~> <~>0<~>本月进行中";
		});
		// the expert-circle corner's favourites, keys "c:id" of AppApi's store: ?userId&type&pageOffset&count,
		// [3] "0" no more, [4] "articleId<^>count<^>author<^>image<^>title<^>date<^>kind<^>type name"
		h.put("COLLECTION_LIST_URL", p -> {
			List<String> rows = new ArrayList<String>();
			if (AppApi.parse(AppApi.arg(p, 2)) == 0) {
				for (String key : api.favourites(AppApi.arg(p, 0))) {
					if (!key.startsWith("c:")) continue;
					rows.add(AppApi.fields(key.substring(2), 0, CoursesApi.TEACHER[1], " ", api.titles.get(key), api.today, 1, "观点"));
				}
			}
			return "1<|><|>0<|>0<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// POST uid, fids ("1_5,"): those favourites go
		h.put("COLLECTION_DELETE_URL", p -> {
			String uid = p.get("uid");
			for (String f : String.valueOf(p.get("fids")).split(",")) {
				String key = "c:" + f.substring(f.indexOf('_') + 1).trim();
				if (api.favourite(uid, key)) api.toggleFavourite(uid, key);
			}
			return "1<|>删除成功";
		});
		// the old message centre's 通知 page: ?userId&p2&pageNum&count, a JSON array of the user's notices newest first,
		// f_1 type (1 notice), f_2 "avatar<^>title<^>id<^>text" (id -1 the oldest, -2 the next: a tapped notice opens as the blog of its id, so its id stays apart from blogs'), f_3 time
		h.put("MSG_NOTICE_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			List<String> rows = new ArrayList<String>();
			List<String[]> l = u == null ? new ArrayList<String[]>() : noticesOf(u);
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 2))), size = Math.max(1, AppApi.parse(AppApi.arg(p, 3)));
			for (int i = (page - 1) * size; i < l.size() && i < page * size; i++) {
				rows.add("{\"f_1\":\"1\",\"f_2\":" + json(AppApi.fields(" ", "系统公告", i - l.size(), l.get(i)[1])) + ",\"f_3\":\"" + l.get(i)[0] + "\"}");
			}
			return "[" + AppApi.join(",", rows) + "]";
		});
		// ?uid&pageIndex&count: the user's kept orders, newest first, [3] "1" more, [4] "id<^>uid<^>name<^>avatar<^>type<^>
		// subject<^>content<^>status (1 unpaid: payments never succeed here; 3 cancelled)<^>price<^>time"
		h.put("ORDER_LIST_URL", p -> {
			List<String[]> all = topUpsOf(AppApi.arg(p, 0));
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 1))), size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
				String[] o = all.get(i);
				rows.add(AppApi.fields(o[0], o[8], name(o[8]), avatar(o[8]), o[5], o[6], o[6], o[4], o[2], o[3]));
			}
			return "1<|><|> <|>" + (all.size() > page * size ? 1 : 0) + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// past coupons: the user's coupons whose days left ([8]) are below 0; the reply nests
		// them as " <$> <$> <~>c<@>c" (an empty list leaves the "<~>" part out)
		h.put("MY_COUPON_LIST_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			List<String> past = new ArrayList<String>();
			if (u != null && AppApi.parse(AppApi.arg(p, 2)) <= 1) {
				synchronized (api) {
					for (String c : u.coupons) {
						String[] f = c.split("<\\^>", -1);
						if (f.length > 8 && AppApi.parse(f[8]) < 0) past.add(c);
					}
				}
			}
			return "1<|> <$> <$> " + (past.isEmpty() ? "" : "<~>" + AppApi.join("<@>", past));
		});
	}

	private Contest contest(int id) {
		for (Contest c : contests) if (c.id == id) return c;
		return null;
	}

	private String[] dates(Contest c) {
		LocalDate start = LocalDate.parse(api.today);
		return new String[]{start.toString(), start.plusDays(c.type == 1 ? 0 : c.type == 2 ? 6 : 30).toString()};
	}

	private String rules(Contest c) {
		return c.fee > 0 ? "报名费" + c.fee + c.unit + "，按收益率排名" : "免费报名，按收益率排名";
	}

	/** The players best first: uid, avatar, name, rank, then a daily contest's pick (name, code, change %, the
	 * value shown before the start and its label), other contests' return % of the trading account. */
	private List<String[]> ranking(Contest c) throws Exception {
		List<Integer> players;
		synchronized (this) {
			players = new ArrayList<Integer>(c.players);
		}
		Market m = api.market();
		List<String[]> rows = new ArrayList<String[]>();
		for (int uid : players) {
			String id = String.valueOf(uid);
			if (c.type == 1) {
				// the app sends the picked six digits as a number (000002 comes as 2)
				Market.Stock st = m.find(String.format("%06d", AppApi.parse(c.picks.get(uid))));
				String rate = st == null ? "0.00" : AppApi.money(m.changeRate(st));
				rows.add(new String[]{id, avatar(id), name(id), "", st == null ? " " : st.name, st == null ? "0" : String.valueOf(st.code),
						rate, rate + "%", "日涨幅"});
			} else {
				rows.add(new String[]{id, avatar(id), name(id), "", income(id)});
			}
		}
		int value = c.type == 1 ? 6 : 4;
		rows.sort((a, b) -> Double.compare(AppApi.parseDouble(b[value]), AppApi.parseDouble(a[value])));
		for (int i = 0; i < rows.size(); i++) rows.get(i)[3] = String.valueOf(i + 1);
		return rows;
	}

	/** Total return % of uid's trading account. */
	private String income(String uid) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("userId", uid);
		String detail = api.route("DETAIL_URL", q);
		return detail == null ? "0.00" : detail.split("<\\|>", -1)[3].split("<~>")[0];
	}

	/** The teachers who take paid questions, as CATTLE_MAN_TEACHER_LIST lists them: uid, name, avatar, theme, introduction, licence, price. */
	private List<String[]> teachers() throws Exception {
		List<String[]> out = new ArrayList<String[]>();
		String list = api.route("CATTLE_MAN_TEACHER_LIST", new LinkedHashMap<String, String>());
		for (String r : list == null ? new String[0] : list.split("<\\|>", -1)[3].split("<~>")) if (!r.trim().isEmpty()) out.add(r.split("<\\^>", -1));
		return out;
	}

	/** Whose product a checkout form pays for: the trader of a subscription (14), the teacher of the circle's article (15), of a
	 * course or video (9, 6: the teacher its page names); the user for another. */
	private String owner(Map<String, String> p) throws Exception {
		String t = String.valueOf(p.get("target_type"));
		if (t.equals("14")) return p.get("target_id");
		if (t.equals("15")) return CoursesApi.TEACHER[0];
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("userId", p.get("uid"));
		q.put("courseId", p.get("target_id"));
		q.put("page", "1");
		String info = t.matches("[69]") ? api.route("COURSE_INFO_URL", q) : null;
		return info != null && info.startsWith("1<|>") ? info.split("<\\|>", -1)[3].split("<\\^>")[0] : p.get("uid");
	}

	String name(String uid) throws Exception {
		return name(api, uid);
	}

	/** The name the stand-in holds for uid: a user's nickname, the expert's, the blogger's, a broadcaster's room. */
	static String name(AppApi api, String uid) throws Exception {
		AppApi.User u = api.user(uid);
		if (u != null) return u.nick;
		if (CoursesApi.TEACHER[0].equals(uid)) return CoursesApi.TEACHER[1];
		if (CommunityApi.BLOG[4].equals(uid)) return CommunityApi.BLOG[5];
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("userId", "0");
		String live = api.route("LIVE_LIST_URL", q);
		if (live != null && live.startsWith("1<|>")) {
			for (String r : live.split("<\\|>", -1)[3].split("<~>")) {
				String[] f = r.split("<\\^>", -1);
				if (f.length > 8 && f[8].equals(uid)) return f[2];
			}
		}
		return "user" + uid;
	}

	private void games(Map<String, AppApi.Handler> h) {
		// list rows: id, name, image, rules, start, end, -, creator, players, prize, password, fee,
		// joined, type, award; tab 5 is the user's own contests
		h.put("GAME_LIST_URL", p -> {
			int type = AppApi.parse(AppApi.arg(p, 0)), lastId = AppApi.parse(AppApi.arg(p, 2));
			AppApi.User u = api.user(AppApi.arg(p, 1));
			List<String> rows = new ArrayList<String>();
			boolean after = lastId == 0;
			synchronized (this) {
				for (Contest c : contests) {
					boolean joined = u != null && c.players.contains(u.uid);
					if (type == 5 ? !joined : c.type != type) continue;
					if (!after) {
						after = c.id == lastId;
						continue;
					}
					String[] d = dates(c);
					rows.add(AppApi.fields(c.id, c.name, " ", rules(c), d[0], d[1], "0", "系统", c.players.size(),
							c.award.isEmpty() ? "0" : "1", c.password.isEmpty() ? "0" : "1", c.fee, joined ? "1" : "0",
							c.type, c.award.isEmpty() ? " " : c.award));
				}
			}
			return "1<|><|>0<|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// detail: status, msg, rank rows count, -, info (17 fields), own rank, rank rows (from the row after the uid
		// pageOffset, p5 of them)
		h.put("GAME_RANK_URL", p -> {
			Contest c = contest(AppApi.parse(AppApi.arg(p, 1)));
			if (c == null) return "-1<|>比赛不存在";
			AppApi.User u = api.user(AppApi.arg(p, 2));
			String[] d = dates(c);
			String info;
			synchronized (this) {
				boolean joined = u != null && c.players.contains(u.uid);
				info = AppApi.fields(c.id, c.name, "0", c.type == 1 && joined ? "1" : "0", rules(c), d[0], d[1], c.type,
						"系统", c.players.size(), "0", c.unit, c.fee, joined ? "1" : "0", c.password.isEmpty() ? "0" : "1",
						c.award.isEmpty() ? " " : c.award, "0");
			}
			List<String[]> ranks = ranking(c);
			String own = " ", offset = AppApi.arg(p, 3);
			List<String> rows = new ArrayList<String>();
			boolean after = AppApi.parse(offset) == 0;
			for (String[] r : ranks) {
				if (u != null && r[0].equals(String.valueOf(u.uid))) {
					own = c.type == 1 ? AppApi.fields(r[1], r[3], r[4], r[5], r[6]) : AppApi.fields(r[1], r[3], r[4]);
				}
				if (after && rows.size() < Math.max(1, AppApi.parse(AppApi.arg(p, 4)))) rows.add(AppApi.fields((Object[]) r));
				after |= r[0].equals(offset);
			}
			return "1<|><|>" + rows.size() + "<|> <|>" + info + "<|>" + own + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// the create screen's note: the user's coins, which prize money and a hotpot fee are paid from
		h.put("CREATE_GAME_INFO_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			return "1<|><|>设置奖金或火锅比赛报名费需预先支付赢家币，当前余额" + (u == null ? 0 : u.coins) + "赢家币";
		});
		// ?userId, POST gtype (0 normal, 1 hotpot), gname, starttime, endtime, entryfee, feetype, pwd, awards ("10,5"):
		// the prizes (and a hotpot's fee) are paid first in coins (-7 short); the contest is listed in tab 4, its creator in it
		h.put("CREATE_GAME_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			String name = p.get("gname") == null ? "" : p.get("gname").trim();
			if (u == null) return "-99<|>请先登录";
			if (name.isEmpty()) return "-1<|>请输入比赛名称";
			int fee = "1".equals(p.get("gtype")) ? AppApi.parse(p.get("entryfee")) : 0, pay = fee;
			for (String a : String.valueOf(p.get("awards")).split(",")) pay += (int) Math.ceil(AppApi.parseDouble(a));
			synchronized (api) {
				if (u.coins < pay) return "-7<|>赢家币不足，创建需要" + pay + "赢家币，请先充值";
				u.coins -= pay;
			}
			if (pay > 0) recordCoins(u, -pay, "创建" + name);
			synchronized (this) {
				Contest c = new Contest(nextContest++, 4, name, fee, "赢家币", p.get("pwd") == null ? "" : p.get("pwd"),
						p.get("awards") == null ? "" : "奖金" + p.get("awards") + "赢家币");
				c.players.add(u.uid);
				contests.add(c);
			}
			return "1<|>比赛创建成功";
		});
		// sign-up: gameType, gameId, uid, code (the picked stock of a daily contest), password
		h.put("SIGN_UP_URL", p -> {
			Contest c = contest(AppApi.parse(AppApi.arg(p, 1)));
			AppApi.User u = api.user(AppApi.arg(p, 2));
			if (u == null) return "-99<|>请先登录";
			if (c == null) return "-1<|>比赛不存在";
			synchronized (this) {
				if (c.players.contains(u.uid)) return "-2<|>您已报名该比赛";
				if (!c.password.equals(AppApi.arg(p, 4).trim())) return "-3<|>比赛密码错误";
				if (c.type == 1 && AppApi.parse(AppApi.arg(p, 3)) <= 0) return "-4<|>请选择股票";
				synchronized (api) {
					if (c.coins()) {
						if (u.coins < c.fee) return "-7<|>赢家币不足，报名需要" + c.fee + "赢家币，请先充值";
						u.coins -= c.fee;
					} else {
						if (u.points < c.fee) return "-11<|>积分不足，报名需要" + c.fee + "积分";
						ledger(u);
						u.points -= c.fee;
					}
				}
				if (!c.coins() && c.fee > 0) record(u, -c.fee, "报名" + c.name);
				if (c.coins() && c.fee > 0) recordCoins(u, -c.fee, "报名" + c.name);
				notice(u.uid, "您已成功报名" + c.name);
				c.players.add(u.uid);
				c.picks.put(u.uid, AppApi.arg(p, 3));
			}
			return "1<|>报名成功";
		});
	}

	private synchronized Map<String, String> pushSettings(int uid) {
		Map<String, String> s = pushSettings.get(uid);
		if (s == null) {
			s = new LinkedHashMap<String, String>();
			for (String[] t : PUSH_TYPES) s.put(t[0], "1");
			pushSettings.put(uid, s);
		}
		return s;
	}

	private void push(Map<String, AppApi.Handler> h) {
		// items: id<~>label<~>on, one per "<|>" section from 2
		h.put("URL_PUSH_SETTING", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			List<String> items = new ArrayList<String>();
			synchronized (this) {
				Map<String, String> s = pushSettings(u.uid);
				for (String[] t : PUSH_TYPES) items.add(t[0] + "<~>" + t[1] + "<~>" + s.get(t[0]));
			}
			return "1<|><|>" + AppApi.join("<|>", items);
		});
		// form: type id -> "1" / "0"
		h.put("URL_PUSH_SETTING_SAVE", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			synchronized (this) {
				Map<String, String> s = pushSettings(u.uid);
				for (Map.Entry<String, String> e : p.entrySet()) {
					if (s.containsKey(e.getKey())) s.put(e.getKey(), "1".equals(e.getValue()) ? "1" : "0");
				}
			}
			return "1<|>保存成功";
		});
	}

	/** Avatars by uid: a URL of /files/N (an upload or a system picture). */
	final Map<Integer, String> avatars = new HashMap<Integer, String>();
	/** SMS codes the stand-in "sent" (told in the reply, there is no SMS here): "uid:phone" -> code. */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** WeChat (type 3) and QQ (10) sign-ins bound to an account: "uid:type" -> token. */
	final Map<String, String> socialBinds = new LinkedHashMap<String, String>();
	/** Who entered whose invitation code: invitee uid -> inviter uid. */
	final Map<Integer, Integer> invitedBy = new LinkedHashMap<Integer, Integer>();
	/** Orders (top-ups, products), never paid: id, uid, amount to pay, time, status (1 unpaid, 3 cancelled), type, subject, price,
	 * owner (the product's teacher or trader; the user for a top-up). */
	final List<String[]> topUps = new ArrayList<String[]>();
	/** Gifts sent in live rooms per uid, newest first: gift id, count, recipient uid, time. */
	final Map<Integer, List<String[]>> giftsSent = new HashMap<Integer, List<String[]>>();
	/** Feedback received: uid, contact, content, picture URL. */
	final List<String[]> feedback = new ArrayList<String[]>();
	private final java.util.Random random = new java.util.Random();

	/** The registered accounts, in order. */
	private List<AppApi.User> users() {
		List<AppApi.User> all = new ArrayList<AppApi.User>();
		for (int id = 10001; api.user(String.valueOf(id)) != null; id++) all.add(api.user(String.valueOf(id)));
		return all;
	}

	/** The account that logs in with or has bound phone. */
	private AppApi.User byPhone(String phone) {
		for (AppApi.User u : users()) if (phone.equals(u.phone) || phone.equals(u.name)) return u;
		return null;
	}

	private String six() {
		synchronized (random) {
			return String.format("%06d", random.nextInt(1000000));
		}
	}

	/** "Sends" a code for uid and phone: the reply tells it. */
	private String sendCode(String uid, String phone) {
		if (api.user(uid) == null) return "-99<|>请先登录";
		if (phone == null || !phone.matches("1\\d{10}")) return "-1<|>手机号码错误";
		String code = six();
		synchronized (this) {
			smsCodes.put(uid + ":" + phone, code);
		}
		return "1<|>验证码已发送：" + code;
	}

	/** Checks uid's code for phone; binds the phone to uid when right (confirm: taking it from another account). */
	private String bindPhone(String uid, String phone, String code, boolean confirm, String done) {
		AppApi.User u = api.user(uid);
		if (u == null) return "-99<|>请先登录";
		synchronized (this) {
			if (code == null || !code.trim().equals(smsCodes.get(uid + ":" + phone))) return "-1<|>验证码错误";
			AppApi.User other = byPhone(phone);
			if (other != null && other != u) {
				if (!confirm) return "-2<|>该手机号已绑定其他帐号";
				other.phone = "";
			}
			smsCodes.remove(uid + ":" + phone);
			u.phone = phone;
		}
		api.alias(u, null, phone);
		return "1<|>" + done;
	}

	private void phones(Map<String, AppApi.Handler> h) {
		// forgot password, POST mobile (AES): no SMS here, so the account's password is reset and the reply tells it
		h.put("RETAKE_PWD_BY_PHONE", p -> {
			String phone = AppApi.plain(String.valueOf(p.get("mobile"))).trim();
			if (!phone.matches("1\\d{10}")) return "-1<|>手机号码错误";
			AppApi.User u = byPhone(phone);
			if (u == null) return "-2<|>该手机号未注册";
			String pwd = six();
			u.password = pwd;
			return "1<|>密码已重置，新密码：" + pwd;
		});
		// bind phone (BindPhoneActivity): ?userId, POST mobile (AES); then uid, mobile (AES), code, confirm ("1" takes it over)
		h.put("SEND_BIND_CODE_URL", p -> sendCode(AppApi.arg(p, 0), AppApi.plain(String.valueOf(p.get("mobile"))).trim()));
		h.put("BIND_PHONE_URL", p -> bindPhone(p.get("uid"), AppApi.plain(String.valueOf(p.get("mobile"))).trim(), p.get("code"),
				"1".equals(p.get("confirm")), "绑定成功"));
		// phone verification (ApprovePhoneActivity): ?userId, POST mobile (AES); then ?userId, POST mobile, code
		h.put("SEND_SMS_CODE_URL", p -> sendCode(AppApi.arg(p, 0), AppApi.plain(String.valueOf(p.get("mobile"))).trim()));
		h.put("APPROVE_PHONE_URL", p -> bindPhone(AppApi.arg(p, 0), AppApi.plain(String.valueOf(p.get("mobile"))).trim(), p.get("code"),
				false, "认证成功"));
		// ?userId: "1<|>msg<|>phone (masked)<|>WeChat<|>QQ", an empty field unbound
		AppApi.Handler state = p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			String phone = u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
			synchronized (this) {
				return "1<|><|>" + phone + "<|>" + (socialBinds.containsKey(u.uid + ":3") ? "已绑定" : "") + "<|>"
						+ (socialBinds.containsKey(u.uid + ":10") ? "已绑定" : "");
			}
		};
		h.put("BINDING_STATUS_URL", state);
		h.put("BIND_STATE_URL", state);
		// POST uid, tokenid, type (3 WeChat, 10 QQ), msg, confirm ("1" takes it from another account)
		h.put("BIND_ACCOUNT_URL", p -> {
			String uid = p.get("uid"), type = p.get("type"), token = p.get("tokenid");
			if (api.user(uid) == null) return "-99<|>请先登录";
			if (token == null || token.isEmpty()) return "-1<|>授权失败";
			synchronized (this) {
				for (Map.Entry<String, String> e : socialBinds.entrySet()) {
					if (token.equals(e.getValue()) && e.getKey().endsWith(":" + type) && !e.getKey().equals(uid + ":" + type)) {
						if (!"1".equals(p.get("confirm"))) return "-2<|>该帐号已绑定其他示例平台帐号，继续绑定将解除原绑定";
						socialBinds.remove(e.getKey());
						break;
					}
				}
				socialBinds.put(uid + ":" + type, token);
			}
			return "1<|>绑定成功";
		});
		h.put("UNBIND_ACCOUNT_URL", p -> {
			if (api.user(p.get("uid")) == null) return "-99<|>请先登录";
			synchronized (this) {
				if (socialBinds.remove(p.get("uid") + ":" + p.get("type")) == null) return "-1<|>尚未绑定";
			}
			return "1<|>解绑成功";
		});
	}

	/** Field index 4 (the author) of the community's thread rows, the rows in the reply's last section. */
	private List<String[]> threads(String viewer) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("userId", viewer);
		String reply = api.route("HOT_POST_URL", q);
		List<String[]> out = new ArrayList<String[]>();
		if (reply == null || !reply.startsWith("1<|>")) return out;
		String[] sections = reply.split("<\\|>", -1);
		for (String r : sections[sections.length - 1].split("<~>")) {
			String[] f = r.split("<\\^>", -1);
			if (f.length > 4) out.add(f);
		}
		return out;
	}

	/** A system avatar as a small picture of its own colour, kept at /files/txN. */
	private String systemAvatar(int n) throws Exception {
		String key = "tx" + n;
		if (!api.files.containsKey(key)) {
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
			int rgb = java.awt.Color.HSBtoRGB(n / 15f, 0.6f, 0.9f);
			for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", out);
			api.files.put(key, out.toByteArray());
		}
		return "http://" + api.host + "/files/" + key;
	}

	private void services(Map<String, AppApi.Handler> h) {
		// ?userId, POST photoid (1-15): a system avatar
		h.put("CHANGE_PHOTO", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			int n = AppApi.parse(p.get("photoid"));
			if (u == null) return "-99<|>请先登录";
			if (n < 1 || n > 15) return "-1<|>头像不存在";
			String url = systemAvatar(n);
			synchronized (this) {
				avatars.put(u.uid, url);
			}
			return "1<|>头像修改成功";
		});
		// ?userId, POST photourl: a picture uploaded before (uploadPicUrl keeps it at /files/N)
		h.put("UPDATE_PHOTO_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			String url = p.get("photourl") == null ? "" : p.get("photourl").trim(), files = "http://" + api.host + "/files/";
			if (u == null) return "-99<|>请先登录";
			if (!url.startsWith(files) || !api.files.containsKey(url.substring(files.length()))) return "-1<|>图片不存在";
			synchronized (this) {
				avatars.put(u.uid, url);
			}
			return "1<|>头像修改成功";
		});
		// my posts: ?uid&pageIndex (0, or the last thread id shown)&count: the community's threads by uid, rows as its lists
		h.put("USER_POSTS_URL", p -> {
			String uid = AppApi.arg(p, 0), last = AppApi.arg(p, 1);
			int size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			boolean after = AppApi.parse(last) == 0, more = false;
			for (String[] t : threads(uid)) {
				if (!t[4].equals(uid)) continue;
				if (after && rows.size() == size) more = true;
				else if (after) rows.add(AppApi.fields((Object[]) t));
				after |= t[0].equals(last);
			}
			return "1<|><|>" + (more ? 1 : 0) + "<|> <|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// my replies: ?uid&offset (0, or the last reply id shown)&count: "reply id<^>thread id<^>text<^>time<^>title<^>name<^>avatar"
		h.put("USER_RESPONSES_URL", p -> {
			String uid = AppApi.arg(p, 0), last = AppApi.arg(p, 1);
			int size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			boolean after = AppApi.parse(last) == 0, more = false;
			for (String[] t : threads(uid)) {
				for (String[] f : floors(t[0], uid)) {
					if (f.length < 9 || "0".equals(f[2]) || !f[6].equals(uid)) continue;
					if (after && rows.size() == size) more = true;
					else if (after) rows.add(AppApi.fields(f[0], t[0], f[4], f[5], t[1], name(uid), avatar(uid)));
					after |= f[0].equals(last);
				}
			}
			return "1<|><|>" + (more ? 1 : 0) + "<|> <|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// ?uid: the invitation code (the uid) and how many used it; -4 until a phone is bound
		h.put("INVITATION_INFO_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			if (u.phone.isEmpty()) return "-4<|>邀请好友需绑定手机号";
			int n = 0;
			synchronized (this) {
				for (int inviter : invitedBy.values()) if (inviter == u.uid) n++;
			}
			return "1<|><|>" + u.uid + "<|>已邀请" + n + "位好友，每邀请一位好友得" + INVITE_POINTS + "积分";
		});
		// ?uid&code&p3: once per account, not one's own; the inviter gets the points
		h.put("INVITE_SUBMIT_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0)), inviter = api.user(AppApi.arg(p, 1));
			if (u == null) return "-99<|>请先登录";
			if (inviter == null) return "-1<|>邀请码无效";
			if (inviter == u) return "-1<|>不能填写自己的邀请码";
			synchronized (this) {
				if (invitedBy.containsKey(u.uid)) return "-2<|>您已填写过邀请码";
				invitedBy.put(u.uid, inviter.uid);
				synchronized (api) {
					ledger(inviter);
					inviter.points += INVITE_POINTS;
				}
				record(inviter, INVITE_POINTS, "邀请好友");
				notice(inviter.uid, u.nick + "填写了您的邀请码，获得" + INVITE_POINTS + "积分");
			}
			return "1<|>邀请码填写成功";
		});
		// the login reply's field 8 (the 输入邀请码 entry) goes off once the account has entered a code
		final AppApi.Handler login = h.get("LOGIN_URL");
		h.put("LOGIN_URL", p -> {
			String[] f = login.handle(p).split("<\\|>", -1);
			synchronized (this) {
				if (f.length > 8 && "1".equals(f[8]) && invitedBy.containsKey(AppApi.parse(f[7]))) f[8] = "0";
			}
			return AppApi.join("<|>", java.util.Arrays.asList(f));
		});
		// top-up order (PayFlow, JSON): POST type (1 Alipay, price in yuan; 2 WeChat, in fen), price, uid; the order is kept
		// unpaid (the payment stand-ins never pay)
		h.put("PRICE_ORDER", p -> {
			if (api.user(p.get("uid")) == null) return "{\"status\":-99,\"msg\":\"请先登录\"}";
			double price = AppApi.parseDouble(p.get("price")) / ("2".equals(p.get("type")) ? 100 : 1);
			if (price <= 0) return "{\"status\":-1,\"msg\":\"充值金额错误\"}";
			return order(p.get("uid"), price, price, "充值", "充值" + AppApi.money(price) + "元", p.get("uid"));
		});
		// product order (PayFlow, wxapi/PayResultHandler, JSON): POST type, uid, target_type, target_id, qty, coupon_id: kept
		// unpaid at the product's price less the coupon, answered as PRICE_ORDER; or order_id, an unpaid kept order, answered again
		h.put("TARGET_ORDER", p -> {
			AppApi.User u = api.user(p.get("uid"));
			String[] product = api.product(p), kept = topUp(String.valueOf(p.get("uid")), String.valueOf(p.get("order_id")));
			if (u == null) return "{\"status\":-99,\"msg\":\"请先登录\"}";
			if (kept != null) return "1".equals(kept[4]) ? reply(kept) : "{\"status\":-1,\"msg\":\"订单不可支付\"}";
			if (product == null) return "{\"status\":-1,\"msg\":\"商品不存在\"}";
			double price = AppApi.parseDouble(product[1]), off = 0;
			for (String[] c : api.usable(u, price)) if (c[0].equals(p.get("coupon_id"))) off = price - AppApi.parseDouble(c[8]);
			String t = p.get("target_type"), kind = "6".equals(t) ? "视频" : "15".equals(t) ? "观点" : "11".equals(t) ? "策略选股" : "14".equals(t) ? "组合" : "课程";
			return order(String.valueOf(u.uid), price - off, price, kind, product[0] + (product.length > 3 ? " " + product[3] : ""), owner(p));
		});
		// a paid question to a teacher (PayFlow, wxapi/PayResultHandler, JSON): POST uid, tuid, content, paytype: kept unpaid at the
		// teacher's question price, he its owner, answered as PRICE_ORDER
		h.put("GIFT_PAY", p -> {
			AppApi.User u = api.user(p.get("uid"));
			String text = p.get("content") == null ? "" : p.get("content").trim();
			if (u == null) return "{\"status\":-99,\"msg\":\"请先登录\"}";
			if (text.isEmpty()) return "{\"status\":-1,\"msg\":\"内容为空\"}";
			for (String[] t : teachers()) {
				if (t[0].equals(p.get("tuid"))) return order(String.valueOf(u.uid), AppApi.parseDouble(t[6]), AppApi.parseDouble(t[6]), "提问", text, t[0]);
			}
			return "{\"status\":-1,\"msg\":\"老师不存在\"}";
		});
		// an answer in a teacher's 问股 list (PayDialog, JSON): POST uid, qid, paytype: kept unpaid at the price the list shares it
		// at, the teacher who answered its owner, answered as PRICE_ORDER
		h.put("QUESTION_PAY", p -> {
			if (api.user(p.get("uid")) == null) return "{\"status\":-99,\"msg\":\"请先登录\"}";
			String[] a = shared(p.get("uid"), p.get("qid"));
			return a == null ? "{\"status\":-1,\"msg\":\"问题不存在\"}" : order(p.get("uid"), AppApi.parseDouble(a[0]), AppApi.parseDouble(a[0]), "围观", a[1], a[2]);
		});
		// paid by coins (PayDialog, "status<|>msg"), as CoursesApi.askAndPay: -5 short of the price, else not open. POST uid, qid,
		// paytype 3: an answer at the price the 问股 list shares it at; POST uid, type 3, order_id: an unpaid kept order
		h.put("URL_COIN_PAY", p -> {
			String[] a = shared(p.get("uid"), p.get("qid"));
			return a == null ? "0<|>问题不存在" : coinPay(api, p.get("uid"), a[0]);
		});
		h.put("URL_SUBMIT_ORDER", p -> {
			String[] o = topUp(String.valueOf(p.get("uid")), String.valueOf(p.get("order_id")));
			return o == null || !"1".equals(o[4]) ? "0<|>订单不可支付" : coinPay(api, p.get("uid"), o[2]);
		});
		// gifts sent in live rooms (LiveApi's SEND_GIFT_URL ?uid and SEND_GIFT ?userId, the room's gift dialog; POST giftid,
		// giftnum, revuid) are kept for the gift list and their charge for the ledgers, whichever name the app calls
		final AppApi.Handler sendGift = h.get("SEND_GIFT_URL");
		if (sendGift != null) {
			for (String name : new String[]{"SEND_GIFT_URL", "SEND_GIFT"}) h.put(name, p -> {
				AppApi.User u = api.user(AppApi.arg(p, 0));
				int points = u == null ? 0 : u.points, coins = u == null ? 0 : u.coins;
				String reply = sendGift.handle(p);
				if (u != null && reply.startsWith("1<|>")) {
					synchronized (this) {
						String what = "赠送";
						for (String[] g : LiveApi.GIFTS) if (g[0].equals(p.get("giftid"))) what += g[1];
						recordCharge(u, points, coins, what);
						List<String[]> l = giftsSent.get(u.uid);
						if (l == null) giftsSent.put(u.uid, l = new ArrayList<String[]>());
						l.add(0, new String[]{p.get("giftid"), String.valueOf(Math.max(1, AppApi.parse(p.get("giftnum")))),
								String.valueOf(p.get("revuid")), api.today + " " + now()});
					}
				}
				return reply;
			});
		}
		// ?uid&giftType (2 sent)&pageIndex&count: [2] last page, [5] "id<^>gift<^>recipient<^>picture<^>price<^>count<^>
		// recipient's name<^>gift name<^>time<^>0 (held)"
		h.put("GIFT_LIST_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 2))), size = Math.max(1, AppApi.parse(AppApi.arg(p, 3)));
			List<String> rows = new ArrayList<String>();
			int n = 0;
			synchronized (this) {
				List<String[]> l = giftsSent.get(u.uid);
				if (l != null && "2".equals(AppApi.arg(p, 1))) {
					n = l.size();
					for (int i = (page - 1) * size; i < n && i < page * size; i++) {
						String[] g = l.get(i), gift = null;
						for (String[] x : LiveApi.GIFTS) if (x[0].equals(g[0])) gift = x;
						if (gift == null) continue;
						rows.add(AppApi.fields(n - i, gift[0], g[2], gift[3], gift[2], g[1], name(g[2]), gift[1], g[3], 0));
					}
				}
			}
			return "1<|><|>" + Math.max(1, (n + size - 1) / size) + "<|> <|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// POST content, url (a picture uploaded before), contact, imei
		h.put("FEEDBACK", p -> {
			String content = p.get("content") == null ? "" : p.get("content").trim();
			if (content.isEmpty()) return "-1<|>请输入反馈内容";
			synchronized (this) {
				feedback.add(new String[]{String.valueOf(p.get("uid")), String.valueOf(p.get("contact")), content, String.valueOf(p.get("url"))});
			}
			return "1<|>反馈已收到";
		});
	}

	/** Points an inviter gets for each friend who enters the code. */
	static final int INVITE_POINTS = 10;

	/** System notices kept per uid, oldest first: time, text. */
	final Map<Integer, List<String[]>> notices = new HashMap<Integer, List<String[]>>();
	/** Private messages (LiveApi's SEND_PRIVATE_MSG_URL) as the message centre lists them, oldest first: from, to, time, text. */
	final List<String[]> privateMsgs = new ArrayList<String[]>();
	/** How many of each message kind a user has read: "uid:kind" (1 replies, 6 notices, 7:peer messages) -> count. */
	final Map<String, Integer> read = new HashMap<String, Integer>();

	private synchronized void notice(int uid, String text) {
		List<String[]> l = notices.get(uid);
		if (l == null) notices.put(uid, l = new ArrayList<String[]>());
		l.add(new String[]{api.today + " " + now(), text});
	}

	/** A thread's floors as the community answers them to uid: id, column, floor, title, text, time, uid, name, avatar, ... */
	private List<String[]> floors(String tid, String uid) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("id", tid);
		q.put("userId", uid);
		String reply = api.route("POST_CONTENT_URL", q);
		List<String[]> out = new ArrayList<String[]>();
		if (reply == null || !reply.startsWith("1<|>")) return out;
		String[] sections = reply.split("<\\|>", -1);
		for (String r : sections[sections.length - 1].split("<~>")) out.add(r.split("<\\^>", -1));
		return out;
	}

	/** Replies to uid's threads and replies by others, newest first: reply id, thread id, uid, name, text, time, thread title. */
	private List<String[]> repliesTo(String uid) throws Exception {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] t : threads(uid)) {
			if (!t[4].equals(uid)) continue;
			for (String[] f : floors(t[0], uid)) {
				if (f.length > 8 && !"0".equals(f[2]) && !f[6].equals(uid)) out.add(new String[]{f[0], t[0], f[6], name(f[6]), f[4], f[5], t[1]});
			}
		}
		out.sort((a, b) -> b[5].compareTo(a[5]));
		return out;
	}

	/** uid's system notices, newest first: time, text (the welcome, new fans, what the stand-in noted). */
	private List<String[]> noticesOf(AppApi.User u) throws Exception {
		List<String[]> out = new ArrayList<String[]>();
		out.add(new String[]{u.created, "欢迎加入，注册赠送100积分"});
		for (String fan : api.follows(String.valueOf(u.uid), true)) out.add(new String[]{api.followed(fan, String.valueOf(u.uid)), name(fan) + "关注了您"});
		synchronized (this) {
			if (notices.containsKey(u.uid)) out.addAll(notices.get(u.uid));
		}
		out.sort((x, y) -> x[0].compareTo(y[0]));
		java.util.Collections.reverse(out);
		return out;
	}

	/** Conversations a user deleted: "uid:peer" -> how many messages the talk had then (it comes back with a newer one). */
	final Map<String, Integer> deletedTalks = new HashMap<String, Integer>();

	/** uid's conversations, latest first: peer, messages received, name, -, -, -, last text, time, all messages. */
	private synchronized List<String[]> conversations(String uid) throws Exception {
		Map<String, String[]> byPeer = new LinkedHashMap<String, String[]>();
		for (String[] m : privateMsgs) {
			String peer = m[0].equals(uid) ? m[1] : m[1].equals(uid) ? m[0] : null;
			if (peer == null) continue;
			String[] c = byPeer.remove(peer);
			int n = c == null ? 0 : AppApi.parse(c[1]), all = c == null ? 0 : AppApi.parse(c[8]);
			byPeer.put(peer, new String[]{peer, String.valueOf(n + (m[1].equals(uid) ? 1 : 0)), name(peer), " ", " ", " ", m[3], m[2],
					String.valueOf(all + 1)});
		}
		for (String peer : new ArrayList<String>(byPeer.keySet())) {
			Integer cut = deletedTalks.get(uid + ":" + peer);
			if (cut != null && AppApi.parse(byPeer.get(peer)[8]) <= cut) byPeer.remove(peer);
		}
		List<String[]> out = new ArrayList<String[]>(byPeer.values());
		java.util.Collections.reverse(out);
		return out;
	}

	private synchronized int unread(String uid, String kind, int total) {
		Integer seen = read.get(uid + ":" + kind);
		return Math.max(0, total - (seen == null ? 0 : seen));
	}

	private synchronized void markRead(String uid, String kind, int total) {
		read.put(uid + ":" + kind, total);
	}

	/** The message centre's rows of kind (1 replies, 6 notices, 7 a conversation's last message): type<~>title<~>unread<~>
	 * read 0/1<~>time<~>body "id<^>name<^>-<^>text" (7: the conversation's row). */
	private List<String> messageRows(AppApi.User u, int kind, String peer, boolean each) throws Exception {
		String uid = String.valueOf(u.uid);
		List<String> rows = new ArrayList<String>();
		if (kind == 1) {
			List<String[]> replies = repliesTo(uid);
			int n = unread(uid, "1", replies.size());
			for (String[] r : replies) {
				rows.add(AppApi.join("<~>", java.util.Arrays.asList("1", "评论我的", String.valueOf(n), n > 0 ? "0" : "1", r[5],
						AppApi.fields(r[0], r[3], r[1], r[4]))));
				if (!each) break;
			}
		} else if (kind == 6) {
			List<String[]> l = noticesOf(u);
			int n = unread(uid, "6", l.size());
			for (int i = 0; i < l.size(); i++) {
				rows.add(AppApi.join("<~>", java.util.Arrays.asList("6", "系统公告", String.valueOf(n), n > 0 ? "0" : "1", l.get(i)[0],
						AppApi.fields(l.size() - i, "系统", " ", l.get(i)[1]))));
				if (!each) break;
			}
		} else if (kind == 7) {
			for (String[] c : conversations(uid)) {
				if (peer != null && !peer.equals(c[0])) continue;
				String[] row = c.clone();
				row[1] = String.valueOf(unread(uid, "7:" + c[0], AppApi.parse(c[1])));
				rows.add(AppApi.join("<~>", java.util.Arrays.asList("7", c[2], row[1], "0".equals(row[1]) ? "1" : "0", c[7],
						AppApi.fields((Object[]) java.util.Arrays.copyOf(row, 7)))));
			}
		}
		return rows;
	}

	/** What the users uid follows did, newest first: feed type (1 thread, 3 buy, 4 sell, 9 contest, 11 course, 15 opinion),
	 * time, uid, content as the feed rows carry it. */
	private List<String[]> followFeed(String me) throws Exception {
		List<String> followed = api.follows(me, false);
		List<String[]> out = new ArrayList<String[]>();
		// threads: id, title, text, liked, likes, replies
		for (String[] t : threads(me)) {
			if (followed.contains(t[4])) out.add(new String[]{"1", t[3], t[4], AppApi.fields(t[0], t[1], t[2], t.length > 11 ? t[11] : "0", t[7], t[8])});
		}
		for (String uid : followed) {
			// fills of the paper account: name, code, price, "成交", shares, the account's return
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("uid", uid);
			String deals = api.user(uid) == null ? null : api.route("DEAL_RECORD_URL", q);
			String[] sections = deals == null ? new String[0] : deals.split("<\\|>", -1);
			if (sections.length > 4 && !sections[4].trim().isEmpty()) {
				String income = income(uid) + "%";
				for (String row : sections[4].split("<\\^>")) {
					String[] f = row.split("<~>", -1);
					String time = f[7] + " " + f[8].substring(0, 2) + ":" + f[8].substring(2, 4);
					out.add(new String[]{"1".equals(f[3]) ? "3" : "4", time, uid, AppApi.fields(f[2], f[1], f[5], "成交", f[4] + "股", income)});
				}
			}
			// contests joined: id, type, -, what, hotpot
			synchronized (this) {
				for (Contest c : contests) {
					if (c.players.contains(AppApi.parse(uid))) out.add(new String[]{"9", api.today + " 09:30", uid, AppApi.fields(c.id, c.type, " ", "报名参加了" + c.name, 0)});
				}
			}
		}
		if (followed.contains(CoursesApi.TEACHER[0])) {
			// the expert's course (id, teacher, title) and paid opinion (id, title, "1" opinion, id)
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("userId", me);
			q.put("courseId", String.valueOf(CoursesApi.COURSE));
			q.put("page", "1");
			String info = api.route("COURSE_INFO_URL", q);
			if (info != null && info.startsWith("1<|>")) {
				out.add(new String[]{"11", api.today + " 09:00", CoursesApi.TEACHER[0], AppApi.fields(CoursesApi.COURSE, CoursesApi.TEACHER[1], info.split("<\\|>", -1)[4].split("<\\^>")[1])});
			}
			out.add(new String[]{"15", api.today + " 09:00", CoursesApi.TEACHER[0], AppApi.fields(CoursesApi.ARTICLE, api.titles.get("c:" + CoursesApi.ARTICLE), 1, CoursesApi.ARTICLE)});
		}
		out.sort((a, b) -> b[1].compareTo(a[1]));
		return out;
	}

	private void messages(Map<String, AppApi.Handler> h) {
		// private messages (LiveApi keeps the talk): the message centre keeps a copy of each one sent, and a conversation
		// read in full (PRIVATE_MSG_LIST_URL ?uid&uid2) counts as read
		final AppApi.Handler send = h.get("SEND_PRIVATE_MSG_URL"), talk = h.get("PRIVATE_MSG_LIST_URL");
		if (send != null) {
			h.put("SEND_PRIVATE_MSG_URL", p -> {
				AppApi.User u = api.user(p.get("uid"));
				int points = u == null ? 0 : u.points, coins = u == null ? 0 : u.coins;
				String reply = send.handle(p);
				if (reply.startsWith("1<|>")) {
					synchronized (this) {
						privateMsgs.add(new String[]{p.get("uid"), p.get("revuid"), api.today + " " + now(), String.valueOf(p.get("content"))});
					}
					// its charge reaches the ledgers
					if (u != null) recordCharge(u, points, coins, "发送私信");
				}
				return reply;
			});
		}
		if (talk != null) {
			h.put("PRIVATE_MSG_LIST_URL", p -> {
				for (String[] c : conversations(p.get("uid"))) if (c[0].equals(p.get("uid2"))) markRead(p.get("uid"), "7:" + c[0], AppApi.parse(c[1]));
				return talk.handle(p);
			});
		}
		// ?userId&pageIndex: one row per kind with news (replies, notices, each conversation) from section 3, [2] "0" no more
		h.put("MESSAGE_LIST_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			List<String> rows = new ArrayList<String>();
			if (AppApi.parse(AppApi.arg(p, 1)) <= 1) {
				for (int kind : new int[]{1, 6, 7}) rows.addAll(messageRows(u, kind, null, false));
			}
			return "1<|><|>0" + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<|>", rows));
		});
		// ?userId&maintype&status&usertype&type (the row's id; a conversation's peer): every message of the kind, now read
		h.put("FILTERED_MESSAGES_URL", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			int kind = AppApi.parse(AppApi.arg(p, 1));
			String uid = String.valueOf(u.uid), peer = AppApi.arg(p, 4);
			List<String> rows = messageRows(u, kind, kind == 7 ? peer : null, true);
			if (kind == 1) markRead(uid, "1", repliesTo(uid).size());
			if (kind == 6) markRead(uid, "6", noticesOf(u).size());
			if (kind == 7) for (String[] c : conversations(uid)) if (c[0].equals(peer)) markRead(uid, "7:" + peer, AppApi.parse(c[1]));
			return "1<|><|>0" + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<|>", rows));
		});
		// the old message centre's private messages: ?userId&pageNo&count, [2] last page, rows from 5
		// "peer<^>unread<^>name<^>avatar<^> <^> <^>last text"
		h.put("SIXIN_LIST", p -> {
			String uid = AppApi.arg(p, 0);
			if (api.user(uid) == null) return "-99<|>请先登录";
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 1))), size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String[]> all = conversations(uid);
			List<String> rows = new ArrayList<String>();
			for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
				String[] c = all.get(i).clone();
				c[1] = String.valueOf(unread(uid, "7:" + c[0], AppApi.parse(c[1])));
				rows.add(AppApi.fields((Object[]) java.util.Arrays.copyOf(c, 7)));
			}
			return "1<|><|>" + Math.max(1, (all.size() + size - 1) / size) + "<|> <|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// ?userId&uid: the conversation leaves the user's list (read) until a newer message comes
		h.put("SIXIN_DELETE", p -> {
			String uid = AppApi.arg(p, 0), peer = AppApi.arg(p, 1);
			if (api.user(uid) == null) return "-99<|>请先登录";
			for (String[] c : conversations(uid)) {
				if (!c[0].equals(peer)) continue;
				markRead(uid, "7:" + peer, AppApi.parse(c[1]));
				synchronized (this) {
					deletedTalks.put(uid + ":" + peer, AppApi.parse(c[8]));
				}
				return "1<|>删除成功";
			}
			return "-1<|>私信不存在";
		});
		// one kind's list (?userId&type&pageNo; 1 replies to me, 6 notices), rows from 3 "code<~>time<~>detail": replies
		// code 2 "id<^>name<^>avatar<^>thread title<^>text<^>reply id<^>thread id", notices code 1 "id<^> <^> <^>text"
		h.put("MSG_COMMENT_LIST", p -> {
			AppApi.User u = api.user(AppApi.arg(p, 0));
			if (u == null) return "-99<|>请先登录";
			int type = AppApi.parse(AppApi.arg(p, 1));
			List<String> rows = new ArrayList<String>();
			String uid = String.valueOf(u.uid);
			if (AppApi.parse(AppApi.arg(p, 2)) <= 1 && type == 1) {
				List<String[]> replies = repliesTo(uid);
				for (String[] r : replies) {
					rows.add("2<~>" + r[5] + "<~>" + AppApi.fields(r[0], r[3], avatar(r[2]), r[6], r[4], r[0], r[1]));
				}
				markRead(uid, "1", replies.size());
			} else if (AppApi.parse(AppApi.arg(p, 2)) <= 1 && type == 6) {
				List<String[]> l = noticesOf(u);
				for (int i = 0; i < l.size(); i++) rows.add("1<~>" + l.get(i)[0] + "<~>" + AppApi.fields(l.size() - i, " ", " ", l.get(i)[1]));
				markRead(uid, "6", l.size());
			}
			return "1<|><|>0" + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<|>", rows));
		});
		// the follow feeds: ?userId&kind&page, rows from 3 "type<~>time<~>name<~>avatar<~>uid<~>v<~>content";
		// kind 0 all, 1 trades, 2 threads, 3 courses, 4 contests, 5 the expert circle
		AppApi.Handler feed = p -> {
			String me = AppApi.arg(p, 0);
			if (api.user(me) == null) return "-99<|>请先登录";
			int kind = AppApi.parse(AppApi.arg(p, 1)), page = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			for (String[] e : followFeed(me)) {
				int t = AppApi.parse(e[0]);
				int k = t == 1 ? 2 : t == 3 || t == 4 ? 1 : t == 9 ? 4 : t == 15 ? 5 : 3;
				if (kind != 0 && kind != k) continue;
				rows.add(AppApi.join("<~>", java.util.Arrays.asList(e[0], e[1], name(e[2]), avatar(e[2]), e[2], "0", e[3])));
			}
			List<String> shown = rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
			return "1<|><|>" + (rows.size() > page * 20 ? 1 : 0) + (shown.isEmpty() ? "" : "<|>" + AppApi.join("<|>", shown));
		};
		for (String name : new String[]{"MSG_LIST_URL", "TRADE_LIST_URL", "DISCUSS_POSTS_URL", "COURSE_MSG_LIST_URL", "GAME_MESSAGES", "CATTLE_MAN_POSTS"}) {
			h.put(name, feed);
		}
		// the old message centre's follow feed: ?userId&pageNum&count, a JSON array of rows f_1 type (5 thread, 3 buy, 4 sell),
		// f_2 name, f_3 avatar, f_4 time, f_5 content, f_10 uid, f_11 the thread id (trades: the day)
		h.put("MSG_FOLLOW_URL", p -> {
			String me = AppApi.arg(p, 0);
			int page = Math.max(1, AppApi.parse(AppApi.arg(p, 1))), size = Math.max(1, AppApi.parse(AppApi.arg(p, 2)));
			List<String> rows = new ArrayList<String>();
			if (api.user(me) != null) {
				for (String[] e : followFeed(me)) {
					if (!e[0].matches("[134]")) continue;
					String[] c = e[3].split("<\\^>", -1);
					boolean post = e[0].equals("1");
					rows.add("{\"f_1\":\"" + (post ? 5 : e[0]) + "\",\"f_2\":" + json(name(e[2])) + ",\"f_3\":" + json(avatar(e[2]))
							+ ",\"f_4\":\"" + e[1] + (e[1].length() < 19 ? ":00" : "") + "\",\"f_5\":"
							+ json(post ? AppApi.fields(c[1], c[2]) : AppApi.fields(c[0], c[1], c[2])) + ",\"f_10\":\"" + e[2]
							+ "\",\"f_11\":\"" + (post ? c[0] : e[1].substring(0, 10)) + "\"}");
				}
			}
			List<String> shown = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
			return "[" + AppApi.join(",", shown) + "]";
		});
	}

	private String avatar(String uid) {
		synchronized (this) {
			String a = avatars.get(AppApi.parse(uid));
			return a == null ? " " : a;
		}
	}

	/** The answer qid as the 问股 list (ASK_SHARES_LIST_URL) shares it with uid: price, question, the teacher who answered; or null. */
	private String[] shared(String uid, String qid) throws Exception {
		for (String[] t : teachers()) {
			Map<String, String> q = new LinkedHashMap<String, String>();
			q.put("uid", uid);
			q.put("teacherUid", t[0]);
			q.put("nextPage", "0");
			for (String r : api.route("ASK_SHARES_LIST_URL", q).split("<\\|>", -1)[4].split("<~>")) {
				String[] f = r.split("<\\^>", -1);
				if (f.length > 9 && f[0].equals(qid)) return new String[]{f[9], f[5], t[0]};
			}
		}
		return null;
	}

	/** A coin payment of price by uid (here and CoursesApi's ask screen): refused short of coins, else not open (nothing is bought). */
	static String coinPay(AppApi api, String uid, String price) {
		AppApi.User u = api.user(uid);
		return (u == null ? 0 : u.coins) < AppApi.parseDouble(price) ? "-5<|>赢家币余额不足，请先充值" : "0<|>支付未开通";
	}

	/** Keeps an unpaid order and answers it (JSON: status, order_id, the signed order for the payment stand-in). */
	private synchronized String order(String uid, double amount, double price, String type, String subject, String owner) {
		String[] o = {String.valueOf(9001 + topUps.size()), uid, AppApi.money(amount), api.today + " " + now(), "1", type, subject, AppApi.money(price),
				owner};
		topUps.add(o);
		return reply(o);
	}

	private static String reply(String[] o) {
		return "{\"status\":1,\"msg\":\"\",\"order_id\":" + o[0] + ",\"code\":" + json("out_trade_no=" + o[0] + "&total_amount=" + o[2]
				+ "&subject=" + o[6]) + "}";
	}

	private static String json(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
