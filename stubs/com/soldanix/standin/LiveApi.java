/*
 * Stand-in for the live part's endpoints on the app server (room directory, room record, opinion
 * feed, chat, follow, support, gifts, private messages, course subscription, past broadcasts, the
 * room's content tabs, bought products, the back-office's room, saved opinions and push settings):
 * keeps rooms, chat, supports, private messages and push settings from the requests it gets (follows
 * in AppApi) and answers in the text formats com.soldanix.live parses (see /work/dev/notes/live.md).
 * Coins never suffice, paid courses stay unpaid and bought lists stay empty.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveApi {
	static final class Room {
		int lid, anchorUid, liveState, supportCount;
		String name, theme, photo;
		/** "uid,day" of the supports given. */
		final Set<String> supports = new HashSet<String>();
		/** Opinions, oldest first: id, type, time, text. */
		final List<String[]> opinions = new ArrayList<String[]>();
		/** Chat messages, ascending id: fields as the chat page sends them. */
		final List<Object[]> messages = new ArrayList<Object[]>();
	}

	/** Gifts: id, name, price, picture, unit ("coin" = coins, else points). */
	static final String[][] GIFTS = {{"1", "鲜花", "10", " ", "point"}, {"2", "跑车", "100", " ", "coin"}};
	/** Points a private message needs. */
	static final int PRIVATE_MSG_POINTS = 10;

	/** Keys of the back-office push settings, as LiveBgTabActivity posts them. */
	static final String[] PUSH_KEYS = {"weixinset", "pushset"};

	final AppApi api;
	final List<Room> rooms = new ArrayList<Room>();
	/** Private messages, oldest first: from uid, to uid, time, text. */
	final List<String[]> privateMsgs = new ArrayList<String[]>();
	/** Back-office push settings by uid, values of PUSH_KEYS ("1" on). */
	final Map<String, String[]> pushSets = new java.util.HashMap<String, String[]>();
	int nextId = 100;

	public static void register(AppApi api) {
		new LiveApi(api);
	}

	private LiveApi(AppApi api) {
		this.api = api;
		room(1, 801, "股海明灯", "短线操作与大盘分析", 1, "大盘今日放量上涨，关注券商板块。");
		room(2, 802, "价值投资屋", "长线价值投资", 2, "消费龙头回调，可逐步关注。");
		room(3, 803, "趋势猎手", "趋势跟踪", 0, "明日关注量能变化。");
		Map<String, AppApi.Handler> h = api.handlers;
		h.put("LIVE_RECOMMEND_URL", p -> {
			String uid = p.get("uid");
			int page = Math.max(1, AppApi.parse(p.get("page")));
			List<String> video = new ArrayList<String>(), recent = new ArrayList<String>(), posts = new ArrayList<String>();
			synchronized (this) {
				for (Room r : rooms) {
					video.add(AppApi.fields(r.lid, r.photo, r.name, " ", r.name, r.theme, r.liveState == 1 ? 0 : 1,
							api.today + " 09:30", " ", 0));
					if (fans(r).contains(uid)) recent.add(AppApi.fields(r.lid, r.photo, r.name));
					if (page == 1 && !r.opinions.isEmpty()) {
						String[] o = r.opinions.get(r.opinions.size() - 1);
						posts.add(AppApi.fields(r.lid, r.photo, r.name, o[2], o[3], "", r.theme, 0, r.name));
					}
				}
			}
			return "1<|>ok<|>0<|>" + AppApi.join("<~>", video) + "<|>" + AppApi.join("<~>", recent) + "<|>"
					+ AppApi.join("<~>", posts) + "<|> ";
		});
		h.put("LIVE_LIST_URL", p -> {
			String uid = p.get("userId");
			int kind = AppApi.parse(p.get("listType"));
			List<Room> sorted;
			synchronized (this) {
				sorted = new ArrayList<Room>(rooms);
			}
			// kind 2 by popularity (supports), else by followers
			sorted.sort((a, b) -> kind == 2 ? b.supportCount - a.supportCount : fans(b).size() - fans(a).size());
			List<String> rows = new ArrayList<String>();
			if (AppApi.parse(p.get("page")) <= 1) {
				for (int i = 0; i < sorted.size(); i++) {
					Room r = sorted.get(i);
					rows.add(AppApi.fields(i + 1, r.lid, r.name, r.theme, fans(r).contains(uid) ? 1 : 0,
							kind == 2 ? r.supportCount : fans(r).size(), r.liveState == 1 ? 1 : 0, r.photo,
							r.anchorUid, r.liveState == 1 ? 1 : 0));
				}
			}
			return "1<|>ok<|>0<|>" + AppApi.join("<~>", rows) + "<|> ";
		});
		h.put("LIVE_TAGS_URL", p -> {
			List<String> tags = new ArrayList<String>();
			synchronized (this) {
				for (Room r : rooms) tags.add(AppApi.fields(1, r.name, "", r.lid, r.lid, " "));
			}
			return "1<|>ok<|>" + (tags.isEmpty() ? "0" : AppApi.join("<~>", tags)) + "<|> ";
		});
		h.put("followList", p -> {
			String uid = p.get("userId");
			List<String> followed = new ArrayList<String>(), others = new ArrayList<String>();
			synchronized (this) {
				for (Room r : rooms) {
					String row = AppApi.fields(r.lid, r.photo, r.name, r.theme, fans(r).size(), r.liveState);
					(fans(r).contains(uid) ? followed : others).add(row);
				}
			}
			return "1<|>ok<|>0<|>" + AppApi.join("<~>", followed) + "<|>" + AppApi.join("<~>", others) + "<|> ";
		});
		h.put("LIVER_LIST", p -> {
			List<String> rows = new ArrayList<String>();
			synchronized (this) {
				for (Room r : rooms) rows.add(AppApi.fields(r.lid, r.photo, r.name, r.theme, fans(r).size(), r.liveState));
			}
			return "1<|>ok<|>0<|>" + AppApi.join("<~>", rows) + "<|> ";
		});
		h.put("ROOM_INFO_URL", p -> roomInfo(room(AppApi.parse(p.get("lid"))), p.get("userId")));
		// the back-office's own room (lid, uid): the same record
		h.put("LIVE_INFO_URL", p -> roomInfo(room(AppApi.parse(p.get("lid"))), p.get("uid")));
		h.put("LIVE_OPINION_LIST_URL", p -> {
			Room r = room(AppApi.parse(p.get("lid")));
			if (r == null) return "0<|>直播室不存在";
			int direction = AppApi.parse(p.get("direction")), pivot = AppApi.parse(p.get("pivotId"));
			List<String> rows = new ArrayList<String>();
			synchronized (this) {
				// newest first; direction 1 = newer than the pivot, else older than it (pivot 0 = newest)
				for (int i = r.opinions.size() - 1; i >= 0 && rows.size() < 20; i--) {
					String[] o = r.opinions.get(i);
					int id = AppApi.parse(o[0]);
					if (pivot > 0 && (direction == 1 ? id <= pivot : id >= pivot)) continue;
					rows.add(AppApi.fields("0", o[1], o[0], o[2], o[3], " "));
				}
			}
			return "1<|>ok<|> <|><|>" + AppApi.join("<~>", rows) + "<|>" + (direction == 1 && pivot > 0 ? "1" : "-1");
		});
		h.put("LIVE_NEW_OPINION_COUNT_URL", p -> {
			Room r = room(AppApi.parse(p.get("lid")));
			int newest = AppApi.parse(p.get("newOpinionId")), n = 0;
			if (r != null) synchronized (this) {
				for (String[] o : r.opinions) if (AppApi.parse(o[0]) > newest) n++;
			}
			return String.valueOf(n);
		});
		h.put("bo", p -> {
			Room r = room(AppApi.parse(p.get("lid")));
			if (r == null) return "-1";
			return chatPage(r, AppApi.parse(p.get("requestOffset")), AppApi.parse(p.get("requestCount")));
		});
		h.put("bp", p -> {
			String uid = p.get("userId");
			Room r = room(AppApi.parse(p.get("lid")));
			String text = p.get("msg") == null ? "" : p.get("msg").trim();
			if (AppApi.parse(uid) <= 0) return "-1<^>请先登录";
			AppApi.User u = api.user(uid);
			if (u != null && u.phone.isEmpty()) return "-101<^>未认证手机号";
			if (r == null) return "-2<^>直播室不存在";
			if (text.isEmpty()) return "-3<^>内容不能为空";
			synchronized (this) {
				r.messages.add(new Object[]{++nextId, r.lid, u == null ? "user" + uid : u.nick, text, api.today + " 10:00",
						uid, " ", " ", " ", 0});
			}
			return chatPage(r, AppApi.parse(p.get("newMsgId")), 20);
		});
		h.put("LIVE_SUPPORT_URL", p -> {
			String uid = p.get("userId");
			Room r = room(AppApi.parse(p.get("lid")));
			if (r == null || AppApi.parse(uid) <= 0) return "-2";
			synchronized (this) {
				if (!r.supports.add(uid + "," + api.today)) return "-1";
				return String.valueOf(++r.supportCount);
			}
		});
		h.put("GIFT_LIST", p -> {
			AppApi.User u = api.user(p.get("userId"));
			List<String> rows = new ArrayList<String>();
			for (String[] g : GIFTS) rows.add(AppApi.fields((Object[]) g));
			return "1<|>ok<|> <|>" + (u == null ? 0 : u.coins) + "<|>" + (u == null ? 0 : u.points) + "<|>"
					+ AppApi.join("<~>", rows);
		});
		h.put("BALANCE_URL", p -> {
			AppApi.User u = api.user(p.get("uid"));
			return "1<|>ok<|> <|>" + (u == null ? 0 : u.coins);
		});
		h.put("SEND_GIFT_URL", p -> {
			AppApi.User u = api.user(p.get("uid"));
			if (u == null) return "-99<|>请先登录";
			String[] gift = null;
			for (String[] g : GIFTS) if (g[0].equals(p.get("giftid"))) gift = g;
			if (gift == null) return "-1<|>礼物不存在";
			int cost = AppApi.parse(gift[2]) * Math.max(1, AppApi.parse(p.get("giftnum")));
			// Coins are never enough here (no payment succeeds); points pay when the user has them.
			if ("coin".equals(gift[4])) return "-5<|>赢家币余额不足";
			synchronized (api) {
				if (u.points < cost) return "-1<|>积分不足";
				u.points -= cost;
			}
			return "1<|>赠送成功";
		});
		h.put("SEND_PRIVATE_MSG_URL", p -> {
			AppApi.User u = api.user(p.get("uid"));
			if (u == null || u.points < PRIVATE_MSG_POINTS) return "-6<|>积分不足，请先获取积分";
			synchronized (api) {
				u.points -= PRIVATE_MSG_POINTS;
			}
			synchronized (this) {
				privateMsgs.add(new String[]{p.get("uid"), p.get("revuid"), now(), p.get("content")});
			}
			return "1<|>发送成功";
		});
		// ?uid&uid2&pageNo&p4 (page size): the two parties, then their messages newest first, "time<^>mine 1/0<^>text"
		h.put("PRIVATE_MSG_LIST_URL", p -> {
			String me = p.get("uid"), peer = p.get("uid2");
			int page = Math.max(1, AppApi.parse(p.get("pageNo"))), size = Math.max(1, AppApi.parse(p.get("p4")));
			List<String> rows = new ArrayList<String>();
			synchronized (this) {
				List<String[]> talk = new ArrayList<String[]>();
				for (String[] m : privateMsgs) {
					if (m[0].equals(me) && m[1].equals(peer) || m[0].equals(peer) && m[1].equals(me)) talk.add(0, m);
				}
				for (int i = (page - 1) * size; i < talk.size() && i < page * size; i++) {
					String[] m = talk.get(i);
					rows.add(AppApi.fields(m[2], m[0].equals(me) ? 1 : 0, m[3]));
				}
			}
			return "1<|>ok<|> <|> <|> <|>" + AppApi.fields(me, nick(me), " ", peer, nick(peer), " ") + "<|>"
					+ (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// Past broadcasts of a room (lid): one row a day it spoke, newest first, "anchor~lid~day~state", rows by "|"
		h.put("HISTORY_LIVE_LIST", p -> {
			Room r = room(AppApi.parse(p.get("lid")));
			List<String> rows = new ArrayList<String>();
			if (r != null) synchronized (this) {
				Set<String> days = new HashSet<String>();
				for (int i = r.opinions.size() - 1; i >= 0; i--) {
					String day = r.opinions.get(i)[2].substring(0, 10);
					if (days.add(day)) rows.add(r.anchorUid + "~" + r.lid + "~" + day + "~"
							+ (day.equals(api.today) && r.liveState == 1 ? "直播中" : "已结束"));
				}
			}
			return AppApi.join("|", rows);
		});
		// ?userId&liveId&lastId: the room's opinions older than lastId (0 = newest), 20, oldest first,
		// "id~text~time~picture~type~skip" by "|"
		h.put("HISTORY_OPINION_LIST", p -> {
			Room r = room(AppApi.parse(p.get("liveId")));
			if (r == null) return "-1";
			int last = AppApi.parse(p.get("lastId"));
			List<String> rows = new ArrayList<String>();
			synchronized (this) {
				for (int i = r.opinions.size() - 1; i >= 0 && rows.size() < 20; i--) {
					String[] o = r.opinions.get(i);
					if (last <= 0 || AppApi.parse(o[0]) < last) rows.add(0, o[0] + "~" + o[3] + "~" + o[2] + "~ ~" + o[1] + "~0");
				}
			}
			return AppApi.join("|", rows);
		});
		// A room's courses, tips, articles and stock questions (types 1-4), and a broadcaster's tips
		// (LIVE_COURSE_URL, STRATEGY_LIST): the stand-in's rooms publish none, so the lists are empty.
		h.put("LIVE_CONTENT_LIST", p -> room(AppApi.parse(p.get("lid"))) == null ? "0<|>直播室不存在" : "1<|>ok<|>0<|> ");
		h.put("LIVE_COURSE_URL", p -> "1<|>ok<|>0<|> <|>0");
		h.put("STRATEGY_LIST", h.get("LIVE_COURSE_URL"));
		// The user's own courses (uid, page, size) and their pages: none is ever created here.
		h.put("CBG_LIST", p -> "1<|>ok<|>1<|> <|> <|> ");
		h.put("CBG_QUERY_URL", p -> "0~该课程不存在");
		// The broadcaster's saved opinions (uid, lid): none is saved here.
		h.put("CHANGYONG_GD_LIST_URL", p -> "0<|>暂无常用观点");
		// Bought products (userId, type, expired, page): none, as no payment succeeds.
		h.put("ALREADY_BOUGHT_LIST_URL", p -> "1<|>ok<|>0<|> ");
		// ?userId: field 5 "1" when the user has a notice channel bound (WeChat); sign-in stand-ins never bind one.
		h.put("ALREADY_BOUGHT_USER_URL", p -> "1<|>ok<|> <|> <|> <|>0");
		h.put("SCENE_NOTIF", h.get("ALREADY_BOUGHT_USER_URL"));
		// The back-office's push settings (uid): "key<~>name<~>1/0" from section 2; saved by form key.
		h.put("PUSH_SET_URL", p -> {
			String[] s = pushSet(p.get("uid"));
			synchronized (this) {
				return "1<|>ok<|>" + PUSH_KEYS[0] + "<~> <~>" + s[0] + "<|>" + PUSH_KEYS[1] + "<~> <~>" + s[1];
			}
		});
		h.put("SAVE_PUSH_SET_URL", p -> {
			String[] s = pushSet(p.get("uid"));
			synchronized (this) {
				for (int i = 0; i < PUSH_KEYS.length; i++) {
					if (p.containsKey(PUSH_KEYS[i])) s[i] = "1".equals(p.get(PUSH_KEYS[i])) ? "1" : "0";
				}
			}
			return "1<|>保存成功";
		});
		// Old live home: live-room count, then one "<~>" record a room: section (2 popular once it has
		// supporters or followers, else 3 new), name, avatar, -, -, theme
		h.put("LIVE_HOME_URL", p -> {
			List<String> rows = new ArrayList<String>();
			int live = 0;
			synchronized (this) {
				for (Room r : rooms) {
					if (r.liveState == 1) live++;
					String section = r.supportCount > 0 || !fans(r).isEmpty() ? "2" : "3";
					rows.add(AppApi.join("<~>", java.util.Arrays.asList(section, r.name, r.photo, " ", " ", r.theme)));
				}
			}
			return "1<|>ok<|>" + live + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<|>", rows));
		});
		// Paid courses: the subscription needs coins, which never suffice here.
		h.put("SUBSCRIBE_COURSE_URL", p -> "-6<|>余额不足，请充值");
	}

	private void room(int lid, int anchor, String name, String theme, int state, String opinion) {
		Room r = new Room();
		r.lid = lid;
		r.anchorUid = anchor;
		r.name = name;
		r.theme = theme;
		r.photo = " ";
		r.liveState = state;
		r.opinions.add(new String[]{String.valueOf(++nextId), "0", api.today + " 09:35", opinion});
		rooms.add(r);
	}

	/** The room record: lid, -, name, theme, -, -, -, fans, followed, photo, anchor, supported, supports, state, levels, video, prompt. */
	private synchronized String roomInfo(Room r, String uid) {
		if (r == null) return "";
		String video = AppApi.fields("0", " ", " ", r.lid, " ", " ", " ", r.name);
		return AppApi.join("<|>", java.util.Arrays.asList(String.valueOf(r.lid), " ", r.name, r.theme, " ", " ", " ",
				String.valueOf(fans(r).size()), fans(r).contains(uid) ? "1" : "0", r.photo,
				String.valueOf(r.anchorUid), r.supports.contains(uid + "," + api.today) ? "1" : "0",
				String.valueOf(r.supportCount), String.valueOf(r.liveState), "1", "1", video, "1"));
	}

	private synchronized String[] pushSet(String uid) {
		String[] s = pushSets.get(uid);
		if (s == null) pushSets.put(uid, s = new String[]{"1", "1"});
		return s;
	}

	/** A user's nickname, or the name of the room an anchor keeps. */
	private synchronized String nick(String uid) {
		AppApi.User u = api.user(uid);
		if (u != null) return u.nick;
		for (Room r : rooms) if (String.valueOf(r.anchorUid).equals(uid)) return r.name;
		return "user" + uid;
	}

	private String now() {
		return api.today + " " + java.time.LocalTime.now().withNano(0);
	}

	synchronized Room room(int lid) {
		for (Room r : rooms) if (r.lid == lid) return r;
		return null;
	}

	/** Chat page: offset 0 and count < 0 = the newest |count|; count > 0 = newer than offset; else older than it. */
	private synchronized String chatPage(Room r, int offset, int count) {
		List<String> out = new ArrayList<String>();
		int n = Math.abs(count);
		if (count > 0 || offset <= 0) {
			for (Object[] m : r.messages) if (count <= 0 || (Integer) m[0] > offset) out.add(AppApi.fields(m));
			if (count > 0) {
				if (out.size() > n) out = out.subList(0, n);
			} else if (out.size() > n) out = out.subList(out.size() - n, out.size());
		} else {
			for (Object[] m : r.messages) if ((Integer) m[0] < offset) out.add(AppApi.fields(m));
			if (out.size() > n) out = out.subList(out.size() - n, out.size());
		}
		if (out.isEmpty()) return "-1";
		return AppApi.fields(r.messages.size(), 0, out.size()) + "<|>" + AppApi.join("<|>", out);
	}

	/** The room's followers: those following its anchor (AppApi's FOLLOW_URL keeps them). */
	private Set<String> fans(Room r) {
		return new HashSet<String>(api.follows(String.valueOf(r.anchorUid), true));
	}
}
