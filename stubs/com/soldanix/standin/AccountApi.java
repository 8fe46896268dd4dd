/*
 * Stand-in for the account part's endpoints on the app server (Me tab header, profile edits,
 * points history, follow/favourite lists (from AppApi's store), message/order/past-coupon lists, stock contests and their
 * sign-up, push settings): keeps what the requests change, on AppApi's users where they have
 * the field, and answers in the text formats com.soldanix.personalcenter / other / push parse
 * (see /work/dev/notes/account.md). Coins are never added here: a contest with a coin fee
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
			l.add(new String[]{"注册", "100", "100", "注册赠送"});
			ledgers.put(u.uid, l);
		}
		return l;
	}

	private synchronized void record(AppApi.User u, int change, String what) {
		ledger(u).add(0, new String[]{api.today + " " + now(), String.valueOf(change), String.valueOf(u.points), what});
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

	/** New-user setup (A2): experts to follow, stocks to watch; the choices go to AppApi's follows and watchlist. */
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
		// ?userId&uid&type(1 follows, 2 fans)&userType&page&count, from AppApi's follows: one section per
		// row from 4, "0<~>uid<~>nick<~>avatar<~>1" (field 4 "0" = hidden; nothing hides here); [2] last page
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
					rows.add("0<~>" + uid + "<~>" + name(uid) + "<~> <~>" + (hidden ? 0 : 1));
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
		// orders come from payments, which never succeed here
		h.put("ORDER_DETAILS_URL", p -> "-1<|>订单不存在");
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
		// the expert-circle corner's favourites (A7), keys "c:id" of AppApi's store: ?userId&type&pageOffset&count,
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
		// message centre and its "all" feed: nothing is sent to a user here
		h.put("MESSAGE_LIST_URL", p -> "1<|><|>0");
		h.put("MSG_LIST_URL", p -> "1<|><|>0");
		// the user's expert-circle activity (A7): comments on paid articles, which need a purchase: none
		h.put("CATTLE_MAN_POSTS", p -> "1<|><|>0");
		// the old message centre's follow and notice pages read a JSON array of rows: none here either
		h.put("MSG_FOLLOW_URL", p -> "[]");
		h.put("MSG_NOTICE_URL", p -> "[]");
		// orders come from payments, which never succeed here
		h.put("ORDER_LIST_URL", p -> "1<|><|><|>0<|>");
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
				rows.add(new String[]{id, " ", name(id), "", st == null ? " " : st.name, st == null ? "0" : String.valueOf(st.code),
						rate, rate + "%", "日涨幅"});
			} else {
				rows.add(new String[]{id, " ", name(id), "", income(id)});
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

	/** The name the stand-in holds for uid: a user's nickname, the expert's, the blogger's, a broadcaster's room. */
	String name(String uid) throws Exception {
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
		return "用户" + uid;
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
					own = c.type == 1 ? AppApi.fields(" ", r[3], r[4], r[5], r[6]) : AppApi.fields(" ", r[3], r[4]);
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
	/** Top-up orders, never paid: id, uid, price. */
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
				Map<String, String> q = new LinkedHashMap<String, String>();
				q.put("id", t[0]);
				q.put("userId", uid);
				String reply = api.route("POST_CONTENT_URL", q);
				if (reply == null || !reply.startsWith("1<|>")) continue;
				String[] sections = reply.split("<\\|>", -1);
				// floors: id, column, floor, title, text, time, uid, name, avatar, ...
				for (String r : sections[sections.length - 1].split("<~>")) {
					String[] f = r.split("<\\^>", -1);
					if (f.length < 9 || "0".equals(f[2]) || !f[6].equals(uid)) continue;
					if (after && rows.size() == size) more = true;
					else if (after) rows.add(AppApi.fields(f[0], t[0], f[4], f[5], t[1], f[7], f[8]));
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
			}
			return "1<|>邀请码填写成功";
		});
		// top-up order (PayFlow, JSON): POST type, price, uid; the order is kept unpaid (the payment stand-ins never pay)
		h.put("PRICE_ORDER", p -> {
			if (api.user(p.get("uid")) == null) return "{\"status\":-99,\"msg\":\"请先登录\"}";
			double price = AppApi.parseDouble(p.get("price"));
			if (price <= 0) return "{\"status\":-1,\"msg\":\"充值金额错误\"}";
			int id;
			synchronized (this) {
				id = 9001 + topUps.size();
				topUps.add(new String[]{String.valueOf(id), p.get("uid"), AppApi.money(price)});
			}
			return "{\"status\":1,\"msg\":\"\",\"order_id\":" + id + ",\"code\":\"out_trade_no=" + id + "&total_amount="
					+ AppApi.money(price) + "&subject=充值\"}";
		});
		// gifts sent in live rooms (LiveApi's SEND_GIFT_URL, ?uid, POST giftid, giftnum, revuid) are kept for the gift list
		final AppApi.Handler sendGift = h.get("SEND_GIFT_URL");
		if (sendGift != null) {
			h.put("SEND_GIFT_URL", p -> {
				String reply = sendGift.handle(p);
				AppApi.User u = api.user(AppApi.arg(p, 0));
				if (u != null && reply.startsWith("1<|>")) {
					synchronized (this) {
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
}
