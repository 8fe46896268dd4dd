/*
 * Stand-in for the live part's endpoints on the app server (room directory, room record, opinion
 * feed, chat, follow, support, gifts, private messages, course subscription, past broadcasts, the
 * room's content tabs, bought products, the back-office's room, saved opinions and push settings):
 * keeps rooms (with their courses, tips, articles and red packets), chat, supports, private messages,
 * the broadcasters' saved opinions and push settings from the requests it gets (follows in AppApi),
 * and answers in the text formats com.soldanix.live parses. Room 1's broadcaster (uid 801) is an
 * account one can log in with. Gifts charge kept coins or points; paid courses stay unpaid and
 * bought lists stay empty.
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
		/** A live video room (the video SDK's session), when live. */
		boolean video;
		/** Tips: id, title, tag (1-5), kind (1-4), days run, -, intro. Articles: id, title, -, author, avatar, paid, time, stock. */
		final List<String[]> tips = new ArrayList<String[]>(), articles = new ArrayList<String[]>();
		/** The red packet (coupon) handed out: name, id, kind (1 yuan, 2 discount), value, threshold, period, title; and its takers. */
		String[] redPacket;
		final Set<String> redTaken = new HashSet<String>();
	}

	/** A course table (CBG) a broadcaster keeps: subscribers read its lines ("time`text"), newest first. */
	static final class Course {
		int id, lid, price;
		String owner, title, kind, intro, updated, opened;
		final List<String> lines = new ArrayList<String>();
		final Set<String> subscribers = new HashSet<String>();
	}

	/** Gifts: id, name, price, picture, unit ("coin" = coins, else points). */
	static final String[][] GIFTS = {{"1", "鲜花", "10", " ", "point"}, {"2", "跑车", "100", " ", "coin"}};
	/** The customer-service account the app's 客服 entries write to: uid, name. */
	static final String[] SERVICE = {"556170", "官方客服"};
	/** Points a private message needs. */
	static final int PRIVATE_MSG_POINTS = 10;

	/** Keys of the back-office push settings, as LiveBgTabActivity posts them. */
	static final String[] PUSH_KEYS = {"weixinset", "pushset"};

	final AppApi api;
	final List<Room> rooms = new ArrayList<Room>();
	final List<Course> courses = new ArrayList<Course>();
	/** The broadcasters' saved opinions by uid: id, label, content, picture. */
	final Map<String, List<String[]>> savedOpinions = new java.util.HashMap<String, List<String[]>>();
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
		room(3, 803, "趋势猎手", "趋势跟踪", 1, "明日关注量能变化。");
		// the expert circle's teacher 9 (CoursesApi) broadcasts too: his account's lid is this room
		room(9, 9, "王老师", "短线技术", 2, "短线技术答疑，欢迎提问。");
		// Each room's courses, tips and articles; room 1 hands out a red packet, room 3 broadcasts video.
		course(1, "短线擒龙", "战法类", 99, "每日盘中短线机会与操作思路", "09:31`竞价强势股关注量能");
		course(1, "每日复盘", "策略类", 0, "收盘后复盘当日热点", "15:10`今日券商领涨，明日关注持续性");
		course(2, "价值精选", "自选股类", 199, "长线价值股跟踪", "10:00`消费龙头估值回到合理区间");
		course(3, "趋势指标", "指标类", 0, "均线与量能指标用法", "14:00`均线多头排列时顺势而为");
		for (Room r : rooms) {
			r.tips.add(new String[]{String.valueOf(++nextId), r.name + "短线锦囊", "1", "1", "12", " ", "精选强势股，严格止损"});
			r.tips.add(new String[]{String.valueOf(++nextId), r.name + "波段锦囊", "2", "3", "30", " ", "中线波段操作"});
			r.articles.add(new String[]{String.valueOf(++nextId), r.theme + "心得", " ", r.name, r.photo, "0",
					api.today + " 08:30", " "});
		}
		// room 1's feed links its free course's page
		rooms.get(0).opinions.add(new String[]{String.valueOf(++nextId), "0", api.today + " 15:20",
				"今日复盘已更新：[C3^每日复盘^" + courses.get(1).id + "]"});
		rooms.get(0).redPacket = new String[]{"股海明灯", "1", "1", "10", "100", api.today + "至" + Market.TODAY.plusDays(365), "直播间红包"};
		rooms.get(2).video = true;
		// Room 1's broadcaster can log in (name and password as a phone registration gives them).
		AppApi.User anchor = api.seed(801, "13900000801", "000801");
		anchor.nick = "股海明灯";
		anchor.phone = "13900000801";
		anchor.lid = 1;
		Map<String, AppApi.Handler> h = api.handlers;
		h.put("LIVE_RECOMMEND_URL", p -> {
			String uid = p.get("uid");
			int page = Math.max(1, AppApi.parse(p.get("page")));
			List<String> video = new ArrayList<String>(), recent = new ArrayList<String>(), posts = new ArrayList<String>();
			// a coming room starts at the next 09:30 (today's while it is before it)
			String start = (java.time.LocalTime.now().isBefore(java.time.LocalTime.of(9, 30)) ? Market.TODAY : Market.TODAY.plusDays(1)) + " 09:30";
			synchronized (this) {
				for (Room r : rooms) {
					// ItemVideoProvider: uid, avatar, name, room name, lid, theme, 0 on air / 1 coming, start, -, promoted
					video.add(AppApi.fields(r.anchorUid, r.photo, r.name, r.name, r.lid, r.theme, r.liveState == 1 ? 0 : 1,
							start, " ", 0));
					// RecentLookAdapter: uid, avatar, name, room name, lid; ItemRecomProvider: see post()
					if (fans(r).contains(uid)) recent.add(AppApi.fields(r.anchorUid, r.photo, r.name, r.name, r.lid));
					if (page == 1 && !r.opinions.isEmpty()) posts.add(post(r, r.opinions.get(r.opinions.size() - 1)));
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
					// kind 1, the followed rooms (LiveFollowActivity): lid, name, theme, fans, supports, live, avatar, uid, followed
					if (kind == 1) {
						if (fans(r).contains(uid)) rows.add(AppApi.fields(r.lid, r.name, r.theme, fans(r).size(), r.supportCount,
								r.liveState == 1 ? 1 : 0, r.photo, r.anchorUid, 1));
						continue;
					}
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
			int page = Math.max(1, AppApi.parse(p.get("page")));
			// the followed rooms (FollowAdapter: uid, avatar, name, room name, lid), then their opinions, newest first, 20 a page
			List<String> followed = new ArrayList<String>(), posts = new ArrayList<String>();
			List<String[]> all = new ArrayList<String[]>();
			synchronized (this) {
				for (Room r : rooms) {
					if (!fans(r).contains(uid)) continue;
					followed.add(AppApi.fields(r.anchorUid, r.photo, r.name, r.name, r.lid));
					for (String[] o : r.opinions) all.add(new String[]{String.valueOf(r.lid), o[0]});
				}
				all.sort((a, b) -> AppApi.parse(b[1]) - AppApi.parse(a[1]));
				for (int i = (page - 1) * 20; i < all.size() && i < page * 20; i++) {
					Room r = room(AppApi.parse(all.get(i)[0]));
					for (String[] o : r.opinions) if (o[0].equals(all.get(i)[1])) posts.add(post(r, o));
				}
			}
			return "1<|>ok<|>" + (all.size() > page * 20 ? 1 : 0) + "<|>" + AppApi.join("<~>", followed) + "<|>"
					+ AppApi.join("<~>", posts) + "<|> ";
		});
		h.put("LIVER_LIST", p -> {
			// group letter (the name's first pinyin initial), lid, name, theme, state; sorted by letter
			List<String> rows = new ArrayList<String>();
			synchronized (this) {
				for (Room r : rooms) rows.add(AppApi.fields(initial(r.name), r.lid, r.name, r.theme, r.liveState));
			}
			java.util.Collections.sort(rows);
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
			// the banner links to the broadcaster's courses and tips (kind 2, 2, text, uid)
			return "1<|>ok<|>" + AppApi.fields(2, 2, r.name + "的课程与锦囊", r.anchorUid) + "<|><|>" + AppApi.join("<~>", rows)
					+ "<|>" + (direction == 1 && pivot > 0 ? "1" : "-1");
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
				r.messages.add(new Object[]{++nextId, r.lid, u == null ? "user" + uid : u.nick, text, now(),
						uid, " ", " ", " ", 0});
			}
			return chatPage(r, AppApi.parse(p.get("newMsgId")), 20);
		});
		// A reply in the chat (userId, -, liveId, con, lastId = the newest id shown, -): it joins the chat, and the
		// answer is the chat page after lastId; refusals are "0<^>code" as HuiFuHDActivity reads them.
		h.put("LIVE_REPLY", p -> {
			String uid = p.get("userId");
			Room r = room(AppApi.parse(p.get("liveId")));
			String text = p.get("con") == null ? "" : p.get("con").trim();
			if (AppApi.parse(uid) <= 0) return "0<^>-11";
			AppApi.User u = api.user(uid);
			if (u != null && u.phone.isEmpty()) return "0<^>-101";
			if (r == null) return "0<^>-12";
			if (text.isEmpty()) return "0<^>-1";
			if (text.length() < 2) return "0<^>-2";
			if (text.length() > 100) return "0<^>-3";
			synchronized (this) {
				r.messages.add(new Object[]{++nextId, r.lid, u == null ? "user" + uid : u.nick, text, now(),
						uid, " ", " ", " ", 1});
			}
			return chatPage(r, AppApi.parse(p.get("lastId")), 20);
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
		// A gift (SendGiftActivity ?uid, the room's gift dialog ?userId; giftid, giftnum) charges the sender's kept
		// coins or points, refusing when too few (-5 coins, -1 points).
		AppApi.Handler sendGift = p -> {
			AppApi.User u = api.user(p.containsKey("uid") ? p.get("uid") : p.get("userId"));
			if (u == null) return "-99<|>请先登录";
			String[] gift = null;
			for (String[] g : GIFTS) if (g[0].equals(p.get("giftid"))) gift = g;
			if (gift == null) return "-1<|>礼物不存在";
			int cost = AppApi.parse(gift[2]) * Math.max(1, AppApi.parse(p.get("giftnum")));
			synchronized (api) {
				if ("coin".equals(gift[4])) {
					if (u.coins < cost) return "-5<|>赢家币余额不足";
					u.coins -= cost;
				} else {
					if (u.points < cost) return "-1<|>积分不足";
					u.points -= cost;
				}
			}
			return "1<|>赠送成功";
		};
		h.put("SEND_GIFT_URL", sendGift);
		h.put("SEND_GIFT", sendGift);
		// A room's red packet (uId, apId): a coupon once for each user, while the room hands it out.
		h.put("redGiftUrl", p -> {
			AppApi.User u = api.user(p.get("uId"));
			if (u == null) return "-99<|>请先登录";
			synchronized (this) {
				for (Room r : rooms) {
					if (r.redPacket == null || !r.redPacket[1].equals(p.get("apId"))) continue;
					if (!r.redTaken.add(p.get("uId"))) return "-1<|>已领取";
					String[] rp = r.redPacket;
					synchronized (api) {
						u.coupons.add(0, AppApi.fields("RP" + r.lid + "-" + u.uid, rp[2], rp[6], rp[3], rp[4], "", rp[5], r.name, "30"));
					}
					return "1<|>领取成功";
				}
			}
			return "-2<|>红包不存在";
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
		// A room's courses, tips, articles and stock questions (types 1-4; the last from the Q&A part), 20 a page after lastId:
		// course rows "id, title, picture, intro, old price (0), price, subscribed, -, video, camp (1 none)"
		h.put("LIVE_CONTENT_LIST", p -> {
			Room r = room(AppApi.parse(p.get("lid")));
			if (r == null) return "0<|>直播室不存在";
			String uid = p.get("userId");
			int type = AppApi.parse(p.get("type"));
			List<String[]> rows = new ArrayList<String[]>();
			synchronized (this) {
				if (type == 1) for (Course c : courses(r.lid, null)) rows.add(courseRow(c, uid));
				if (type == 2) for (String[] t : r.tips) rows.add(tip(t));
				if (type == 3) rows.addAll(r.articles);
			}
			if (type == 4) rows.addAll(questions(String.valueOf(r.anchorUid)));
			StringBuilder more = new StringBuilder();
			String list = page(rows, p.get("lastId"), 20, more);
			return "1<|>ok<|>" + more + "<|>" + list;
		});
		// An anchor's courses on his course screen (viewer, page, anchor): COURSE_LIST (VIP课程) the paid ones, COURSE_LIST_URL
		// (公开课) the free ones, rows as the room's course tab's; one page.
		for (String list : new String[]{"COURSE_LIST", "COURSE_LIST_URL"}) h.put(list, p -> {
			List<String> rows = new ArrayList<String>();
			if (AppApi.parse(AppApi.arg(p, 1)) <= 1) synchronized (this) {
				for (Course c : courses(0, AppApi.arg(p, 2))) {
					if ((c.price > 0) == list.equals("COURSE_LIST")) rows.add(AppApi.fields((Object[]) courseRow(c, AppApi.arg(p, 0))));
				}
			}
			return "1<|><|>0<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows)) + "<|>0";
		});
		// A broadcaster's tips (userId, uid, page index from 0), 10 a page: then the next index and the room's name.
		AppApi.Handler tips = p -> {
			String owner = p.get("uid");
			int index = Math.max(0, AppApi.parse(p.containsKey("pageIndex") ? p.get("pageIndex") : p.get("p3")));
			List<String[]> rows = new ArrayList<String[]>();
			String name = " ";
			synchronized (this) {
				for (Room r : rooms) {
					if (!String.valueOf(r.anchorUid).equals(owner)) continue;
					for (String[] t : r.tips) rows.add(tip(t));
					name = r.name;
				}
			}
			List<String> out = new ArrayList<String>();
			for (int i = index * 10; i < rows.size() && i < index * 10 + 10; i++) out.add(AppApi.fields((Object[]) rows.get(i)));
			return "1<|>ok<|>" + (rows.size() > index * 10 + 10 ? 1 : 0) + "<|>" + (out.isEmpty() ? " " : AppApi.join("<~>", out))
					+ "<|>" + (index + 1) + "<|>" + name;
		};
		h.put("LIVE_COURSE_URL", tips);
		h.put("STRATEGY_LIST", tips);
		// ?id: a kept tip's page (any room's; a tip row's first field links it): its title and intro
		h.put("/tip", p -> {
			String[] tip = null;
			synchronized (this) {
				for (Room r : rooms) for (String[] t : r.tips) if (t[0].equals(p.get("id"))) tip = t;
			}
			return CoursesApi.page(tip == null ? "锦囊" : tip[1], tip, "%7$s");
		});
		// The broadcaster's own courses (uid, page, size): "id, title, updated, kind, 1 (may append)" after the last page number.
		h.put("CBG_LIST", p -> {
			int page = Math.max(1, AppApi.parse(p.get("page"))), size = Math.max(1, AppApi.parse(p.get("p3")));
			List<String> rows = new ArrayList<String>();
			List<Course> own = courses(0, p.get("uid"));
			synchronized (this) {
				for (int i = (page - 1) * size; i < own.size() && i < page * size; i++) {
					Course c = own.get(i);
					rows.add(AppApi.fields(c.id, c.title, c.updated, c.kind, 1));
				}
			}
			return "1<|>ok<|>" + Math.max(1, (own.size() + size - 1) / size) + "<|> <|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// Appends a line to the broadcaster's own course (uid, cbgid; content, picurl).
		h.put("CBG_APPEND", p -> {
			Course c = course(AppApi.parse(p.get("cbgId")));
			String text = p.get("content") == null ? "" : p.get("content").replaceAll("[|~`]", " ").trim();
			if (c == null || !c.owner.equals(p.get("uid"))) return "0<|>没有该课程";
			if (text.isEmpty()) return "0<|>请输入内容";
			synchronized (this) {
				c.lines.add(0, now().substring(11, 16) + "`" + text);
				c.updated = api.today;
			}
			return "1<|>追加成功";
		});
		// A course (id, userId, -, resultType, index): 2 its info, "1|ok|uid~name~avatar~state~level~id~about~brief~full
		// ~price~button~period~deadline (a week after the stand-in's day)~now"; else its page (status 1 when free, the owner's or subscribed, else 0 and
		// no lines): page 1 "S~uid~name~-~-~title~-~period~intro~lines~lid~avatar", later pages "S~uid~name~-~lines".
		h.put("CBG_QUERY_URL", p -> {
			Course c = course(AppApi.parse(p.get("id")));
			String uid = p.get("userId");
			if (c == null) return "0~该课程不存在";
			Room r = room(c.lid);
			synchronized (this) {
				boolean open = c.price == 0 || c.owner.equals(uid) || c.subscribers.contains(uid);
				long now = System.currentTimeMillis() / 1000;
				if (AppApi.parse(p.get("resultType")) == 2) {
					return "1|ok|" + String.join("~", c.owner, r.name, r.photo, "1", r.name, String.valueOf(c.id), r.theme,
							c.intro, c.intro, c.price == 0 ? "免费" : c.price + "元/30天", open ? "已订阅" : "立即订阅", "30天",
							String.valueOf(Market.TODAY.plusDays(7).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()), String.valueOf(now));
				}
				int index = Math.max(1, AppApi.parse(p.get("index")));
				List<String> lines = new ArrayList<String>();
				for (int i = (index - 1) * 20; open && i < c.lines.size() && i < index * 20; i++) lines.add(c.lines.get(i));
				if (!open || index * 20 >= c.lines.size()) lines.add("#end#");
				String head = (open ? "1" : "0") + "~" + c.owner + "~" + r.name + "~ ~";
				if (index > 1) return head + String.join("|", lines);
				return head + " ~" + c.title + "~ ~服务期30天~" + c.intro + "~" + String.join("|", lines) + "~" + r.lid + "~" + r.photo;
			}
		});
		// The broadcaster's saved opinions (uid, lid): each one published, newest first, "id, label, content, picture" from section 4.
		h.put("CHANGYONG_GD_LIST_URL", p -> {
			List<String> rows = new ArrayList<String>();
			synchronized (this) {
				List<String[]> saved = savedOpinions.get(p.get("uid"));
				if (saved != null) for (String[] o : saved) rows.add(0, AppApi.fields((Object[]) o));
			}
			return rows.isEmpty() ? "0<|>暂无常用观点" : "1<|>ok<|> <|> <|>" + AppApi.join("<~>", rows);
		});
		// Publishing an opinion (uid; content, picurl) adds it to the broadcaster's room feed and to the saved ones.
		h.put("GUANDIAN_POST", p -> {
			String uid = p.get("uid"), text = p.get("content") == null ? "" : p.get("content").trim();
			if (text.isEmpty()) return "0<|>请输入内容";
			String id = publish(uid, text, p.get("picurl"));
			if (id == null) return "0<|>您还没有直播室";
			synchronized (this) {
				List<String[]> saved = savedOpinions.get(uid);
				if (saved == null) savedOpinions.put(uid, saved = new ArrayList<String[]>());
				String label = text.length() > 20 ? text.substring(0, 20) : text;
				saved.add(new String[]{id, label, text, p.get("picurl") == null || p.get("picurl").isEmpty() ? " " : p.get("picurl")});
			}
			return "1<|>发表成功";
		});
		// A saved opinion published again (uid; content, picurl).
		h.put("PUBLISH_GD_URL", p -> {
			String text = p.get("content") == null ? "" : p.get("content").trim();
			if (text.isEmpty()) return "0<|>请输入内容";
			return publish(p.get("uid"), text, p.get("picurl")) == null ? "0<|>您还没有直播室" : "1<|>发布成功";
		});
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
		// supporters or followers, else 3 new), name, avatar, -, broadcaster's uid, theme
		h.put("LIVE_HOME_URL", p -> {
			List<String> rows = new ArrayList<String>();
			int live = 0;
			synchronized (this) {
				for (Room r : rooms) {
					if (r.liveState == 1) live++;
					String section = r.supportCount > 0 || !fans(r).isEmpty() ? "2" : "3";
					rows.add(AppApi.join("<~>", java.util.Arrays.asList(section, r.name, r.photo, " ", String.valueOf(r.anchorUid), r.theme)));
				}
			}
			return "1<|>ok<|>" + live + (rows.isEmpty() ? "" : "<|>" + AppApi.join("<|>", rows));
		});
		// A room's course as the course page reads it (COURSE_INFO_URL ?userId&courseId&page; the courses part answers the
		// rest and adds the risk test): teacher, course, no lessons, price (3 free, else 1 with unlocked; its run from its first day for its 30 days).
		h.put("COURSE_INFO_URL", p -> {
			Course c = course(AppApi.parse(AppApi.arg(p, 1)));
			if (c == null) return null;
			Room r = room(c.lid);
			synchronized (this) {
				boolean open = c.price == 0 || c.owner.equals(AppApi.arg(p, 0)) || c.subscribers.contains(AppApi.arg(p, 0));
				return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", AppApi.fields(r.anchorUid, r.name, r.photo, r.lid, fans(r).size()),
						AppApi.fields(c.id, c.title, " ", " ", "R3", " ", c.intro), "1",
						AppApi.fields(c.price == 0 ? 3 : 1, open ? 1 : 0, 0, c.price, c.opened, java.time.LocalDate.parse(c.opened).plusDays(30))));
			}
		});
		// A course subscription ("uid,course id", AES): free ones subscribe; paid ones answer unpaid.
		h.put("SUBSCRIBE_COURSE_URL", p -> {
			String[] f = AppApi.plain(String.valueOf(p.get("content"))).split(",");
			Course c = f.length > 1 ? course(AppApi.parse(f[1])) : null;
			if (c == null || AppApi.parse(f[0]) <= 0) return "-1<|>课程不存在";
			if (c.price > 0) return "-6<|>余额不足，请充值";
			synchronized (this) {
				c.subscribers.add(f[0]);
			}
			return "1<|>订阅成功";
		});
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

	/**
	 * The room record: lid, -, name, theme, -, -, -, fans, followed, photo, anchor, supported, supports, state, levels,
	 * video, follow prompt (1 while the user does not follow), and while a user (an account) has not taken it, -, -, red packet.
	 */
	private synchronized String roomInfo(Room r, String uid) {
		if (r == null) return "";
		boolean fan = fans(r).contains(uid);
		// a video room on air carries its session: 2, -, host, room number, -, key, -, class name
		String video = r.video && r.liveState == 1 ? AppApi.fields("2", " ", api.host, 80000000 + r.lid, " ", "k" + r.lid, " ", r.name)
				: AppApi.fields("0", " ", " ", r.lid, " ", " ", " ", r.name);
		List<String> f = new ArrayList<String>(java.util.Arrays.asList(String.valueOf(r.lid), " ", r.name, r.theme, " ", " ", " ",
				String.valueOf(fans(r).size()), fan ? "1" : "0", r.photo,
				String.valueOf(r.anchorUid), r.supports.contains(uid + "," + api.today) ? "1" : "0",
				String.valueOf(r.supportCount), String.valueOf(r.liveState), "1", "1", video, fan ? "0" : "1"));
		if (r.redPacket != null && api.user(uid) != null && !r.redTaken.contains(uid)) {
			f.addAll(java.util.Arrays.asList(" ", " ", AppApi.fields((Object[]) r.redPacket) + "<^>1"));
		}
		return AppApi.join("<|>", f);
	}

	/** A room's opinion as ItemRecomProvider reads a post: uid, avatar, name, lid, text, pictures, time, 1 (live update), -. */
	private String post(Room r, String[] o) {
		return AppApi.fields(r.anchorUid, r.photo, r.name, r.lid, o[3], " ", o[2], 1, " ");
	}

	/** The first letter of the name's pinyin (A-Z), "#" for none. */
	private static String initial(String name) {
		try {
			String[] py = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
			char c = Character.toUpperCase(py != null && py.length > 0 ? py[0].charAt(0) : name.charAt(0));
			return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
		} catch (Exception e) {
			return "#";
		}
	}

	private void course(int lid, String title, String kind, int price, String intro, String line) {
		Course c = new Course();
		c.id = ++nextId;
		c.lid = lid;
		c.owner = String.valueOf(room(lid).anchorUid);
		c.title = title;
		c.kind = kind;
		c.price = price;
		c.intro = intro;
		c.opened = c.updated = api.today;
		c.lines.add(line);
		courses.add(c);
		// the course page's checkout (target type 9) names and prices it
		api.products.put("9:" + c.id, new String[]{title, String.valueOf(price), "R3", "30天"});
	}

	synchronized Course course(int id) {
		for (Course c : courses) if (c.id == id) return c;
		return null;
	}

	/** A room's own, or the broadcaster's: courses whose lid (lid > 0) or owner matches, newest first. */
	private synchronized List<Course> courses(int lid, String owner) {
		List<Course> out = new ArrayList<Course>();
		for (Course c : courses) if (lid > 0 ? c.lid == lid : c.owner.equals(owner)) out.add(0, c);
		return out;
	}

	/** Adds an opinion to the room the user broadcasts in; null when the user keeps no room. */
	private String publish(String uid, String content, String picurl) {
		AppApi.User u = api.user(uid);
		Room r = u == null ? null : room(u.lid);
		if (r == null) return null;
		synchronized (this) {
			String id = String.valueOf(++nextId);
			r.opinions.add(new String[]{id, "0", now(), content + (picurl == null || picurl.trim().isEmpty() ? "" : " " + picurl)});
			return id;
		}
	}

	/** A course row: id, title, picture, intro, old price (0), price, subscribed, -, video, camp (1 none). */
	private String[] courseRow(Course c, String uid) {
		return new String[]{String.valueOf(c.id), c.title, " ", c.intro, "0", String.valueOf(c.price),
				c.subscribers.contains(uid) ? "1" : "0", " ", "0", "1"};
	}

	/**
	 * The questions asked of an anchor and those he answered (the Q&A part keeps them: its expert lists, tabs 4 and 5),
	 * as the 问股 tab reads them: id, text, stock, asker, asker's name, avatar, day, trend, the anchor's answer.
	 */
	private List<String[]> questions(String anchor) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		for (String tab : new String[]{"4", "5"}) {
			Map<String, String> q = new java.util.LinkedHashMap<String, String>();
			q.put("uid", anchor);
			q.put("type", tab);
			String list = api.route("MY_QUESTION_LIST_URL", q);
			if (list == null) continue;
			for (String row : list.split("<\\|>", -1)[4].split("<~>")) {
				if (row.trim().isEmpty()) continue;
				q.clear();
				q.put("userId", anchor);
				q.put("type", "1");
				q.put("questionId", row.split("<\\^>")[0]);
				String[] detail = api.route("QUESTION_ANSWER_LIST", q).split("<\\|>", -1), head = detail[4].split("<\\^>", -1);
				String trend = " ", answer = " ";
				for (String a : detail[5].split("<~>")) {
					String[] f = a.split("<\\^>", -1);
					if (f.length > 6 && f[1].equals(anchor)) {
						trend = f[5];
						answer = f[6];
					}
				}
				rows.add(new String[]{head[0], head[6], head[4], head[1], head[2], " ", head[3], trend, answer});
			}
		}
		return rows;
	}

	/** A kept tip as the lists send it: its first field the tip's page, which a tapped row opens. */
	private String[] tip(String[] t) {
		String[] row = t.clone();
		row[0] = "http://" + api.host + "/tip?id=" + t[0];
		return row;
	}

	/** Rows of a list after the row whose id is "after" ("0" = from the first), n at most; more gets 1 when rows remain. */
	private static String page(List<String[]> rows, String after, int n, StringBuilder more) {
		int from = "0".equals(after) ? 0 : rows.size();
		for (int i = 0; i < rows.size(); i++) if (rows.get(i)[0].equals(after)) from = i + 1;
		List<String> out = new ArrayList<String>();
		for (int i = from; i < rows.size() && out.size() < n; i++) out.add(AppApi.fields((Object[]) rows.get(i)));
		more.append(from + n < rows.size() ? "1" : "0");
		return out.isEmpty() ? " " : AppApi.join("<~>", out);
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
		return SERVICE[0].equals(uid) ? SERVICE[1] : "user" + uid;
	}

	private String now() {
		return api.today + " " + java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"));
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
