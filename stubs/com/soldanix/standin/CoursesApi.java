/*
 * Stand-in for the courses part's endpoints on the app server (ApiUrls members of the course page,
 * lessons, checkout, a teacher's videos, the expert circle (teacher list and home, opinions, the
 * pay-walled article, following the circle, comments), the paid question and the question-and-answer
 * screens and lists). Keeps one small course catalogue, one teacher with one paid article and one paid
 * video (the teacher is also the expert account one logs in with), the users' risk-test levels, the
 * questions users ask and the answers, votes and adoptions they get. Payment never
 * succeeds: coin orders are refused (no stand-in user holds coins), so nothing is ever bought and no
 * lesson (beyond the free one), video or article unlocks.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CoursesApi {
	/** Course 7, priced by plan (price type 2, PLANS; PRICE a month), lesson 70 free to try, lesson 71 locked; [4] days before today it came out. */
	static final int COURSE = 7;
	static final String PRICE = "99";
	static final String[][] LESSONS = {{"70", "第一课 入门", "1", "本课免费试看：认识K线与分时图", "14"}, {"71", "第二课 进阶", "0", "购买课程后观看：均线与成交量", "7"}};
	/** The course's intro (the 介绍 tab) and its plans by period: days, months, price (the checkout prices each). */
	static final String INTRO = "本课程从K线、分时图讲起，再到均线与成交量，带你一步步学会看盘。";
	static final String[][] PLANS = {{"30", "1", PRICE}, {"90", "3", "269"}, {"365", "12", "999"}};

	static final class Answer {
		int id, qid, uid, trend, helpful, helpless;
		String text, time;
		boolean adopted;
		final Map<Integer, String> votes = new HashMap<Integer, String>();
	}

	static final class Question {
		int id, uid, touid;
		boolean assigned;
		String stock, text, time;
		final List<Answer> answers = new ArrayList<Answer>();

		boolean adopted() {
			for (Answer a : answers) if (a.adopted) return true;
			return false;
		}
	}

	private final AppApi api;
	/** The live rooms' course pages (LiveApi), served for the courses they keep. */
	private AppApi.Handler roomCourses;
	private final List<Question> questions = new ArrayList<Question>();
	/** "uid/course" and "uid/article<id>" bought; stays empty, as no payment succeeds here. */
	private final Set<String> purchases = new LinkedHashSet<String>();
	private int nextId = 500;

	private CoursesApi(AppApi api) {
		this.api = api;
	}

	public static void register(AppApi api) {
		CoursesApi c = new CoursesApi(api);
		c.roomCourses = api.handlers.get("COURSE_INFO_URL");
		api.handlers.put("COURSE_INFO_URL", c::courseInfo);
		api.handlers.put("COURSE_DETAIL_URL", c::courseDetail);
		api.handlers.put("PAY_INFO", c::payInfo);
		api.handlers.put("PAY_ORDER", c::payOrder);
		api.handlers.put("ASK_QUESTION_URL", c::ask);
		api.handlers.put("MY_QUESTION_LIST_URL", c::myQuestions);
		api.handlers.put("QUESTION_ANSWER_LIST", c::answers);
		api.handlers.put("ANSWER_SUBMIT_URL", c::submitAnswer);
		api.handlers.put("ANSWER_VOTE", c::vote);
		api.handlers.put("CATTLE_MAN_DETAIL_URL", c::article);
		api.handlers.put("ASK_QUESTION_PAY_URL", c::askAndPay);
		api.handlers.put("RATE_ANSWER_URL", c::vote);
		api.handlers.put("ANSWER_DETAILS_URL", c::answerDetail);
		api.handlers.put("QUESTION_HOME_URL", c::home);
		api.handlers.put("QUESTION_LIST", c::questionList);
		api.handlers.put("QUESTION_RANK_URL", c::rank);
		api.handlers.put("QUESTION_DETAIL_URL", c::unanswered);
		// an anchor's courses: the live rooms' (LiveApi, which answers COURSE_LIST_URL, the free ones), and the teacher's own
		AppApi.Handler roomLists = api.handlers.get("COURSE_LIST");
		api.handlers.put("COURSE_LIST", p -> c.teacherCourses(p, roomLists));
		api.handlers.put("TRAINING_CAMP_URL", c::trainingCamp);
		api.handlers.put("RISK_TEST_URL", c::riskTest);
		api.handlers.put("COUPON_LIST", c::coupons);
		// the checkout's agreement pages on the product paid for
		api.handlers.put("/risk", p -> page("风险揭示书", api.product(p), "《%s》的风险等级为%3$s。投资有风险，请根据您的风险承受能力谨慎购买。"));
		api.handlers.put("/terms", p -> page("服务协议", api.product(p), "《%s》售价%s元，为投资教育服务，购买后在服务期内可观看全部内容，不构成投资建议。"));
		// the expert: teacher 9, who answers questions (a live room makes an account an expert)
		api.seed(AppApi.parse(TEACHER[0]), EXPERT_LOGIN, EXPERT_PASSWORD, TEACHER[1]).lid = AppApi.parse(TEACHER[0]);
		api.products.put("9:" + COURSE, new String[]{"炒股入门课", PRICE, "R3"});
		api.products.put("6:" + COURSE, new String[]{"炒股入门课", PRICE, "R3"});
		for (String[] plan : PLANS) api.products.put("9:" + COURSE + ":" + plan[0], new String[]{"炒股入门课", plan[2], "R3", plan[1] + "个月"});
		api.products.put("15:" + ARTICLE, new String[]{"后市展望", ARTICLE_PRICE, "R3"});
		c.expertCircle();
		c.videos();
	}

	/** The expert's log-in. */
	static final String EXPERT_LOGIN = "wanglaoshi", EXPERT_PASSWORD = "888888";
	/** Risk levels by uid, from the risk test's submits. */
	private final Map<String, String> riskLevels = new java.util.concurrent.ConcurrentHashMap<String, String>();
	static final String[] LEVELS = {"保守型", "稳健型", "积极型"};

	private String name(int uid) {
		AppApi.User u = api.user(String.valueOf(uid));
		return u == null || u.nick == null ? "用户" + uid : u.nick;
	}

	/** The day a lesson came out. */
	private static String published(String[] lesson) {
		return Market.TODAY.minusDays(AppApi.parse(lesson[4])).toString();
	}

	private synchronized boolean bought(String uid, String course) {
		return purchases.contains(uid + "/" + course);
	}

	// --- course page, lessons, checkout ---

	/** ?userId&courseId&page: teacher, course, lessons, price "type<^>unlocked...", risk-tested flag. */
	private String courseInfo(Map<String, String> p) throws Exception {
		String uid = AppApi.arg(p, 0), course = AppApi.arg(p, 1);
		String room = AppApi.parse(course) == COURSE || roomCourses == null ? null : roomCourses.handle(p);
		if (room != null) return room + "<|>" + (riskLevels.containsKey(uid) ? "1" : "0") + "<|>0<|>0<|>0<|>购买课程后即可观看";
		if (AppApi.parse(course) != COURSE) return "0<|>课程不存在";
		List<String> lessons = new ArrayList<String>();
		String unlocked = bought(uid, course) ? "1" : "0";
		// the row's mark: "3" 播放 once bought, "1" 试看 for the free lesson, "0" none (a tap tells [11])
		for (String[] l : LESSONS) lessons.add(AppApi.fields(l[0], l[1], "3", unlocked.equals("1") ? "3" : l[2].equals("1") ? "1" : "0", likes("v:" + l[0]).size(), "0", published(l)));
		lessons.add("1");
		// price type 2: the plans "months<*>price<*>the days it buys from today<*>a day<*>on sale<*>saving<*>price by the month<*>unit<*><*>days"
		// [4] and [5] the course's run (开课时间): from its first lesson for the longest plan
		java.time.LocalDate opened = java.time.LocalDate.parse(published(LESSONS[0]));
		List<String> price = new ArrayList<String>(java.util.Arrays.asList("2", unlocked, "0", PRICE, opened.toString(),
				opened.plusDays(AppApi.parse(PLANS[PLANS.length - 1][0])).toString()));
		for (String[] plan : PLANS) {
			double full = AppApi.parse(plan[1]) * AppApi.parseDouble(PRICE), cost = AppApi.parseDouble(plan[2]);
			price.add(String.join("<*>", plan[1], plan[2], api.today + "至" + Market.TODAY.plusDays(AppApi.parse(plan[0])), AppApi.money(cost / AppApi.parse(plan[0])), "1",
					cost < full ? "省" + Math.round(full - cost) : "", cost < full ? AppApi.money(full) : "", "个月", "", plan[0]));
		}
		return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0",
				AppApi.fields(TEACHER[0], TEACHER[1], TEACHER[2], api.user(TEACHER[0]).lid, api.follows(TEACHER[0], true).size()),
				AppApi.fields(COURSE, "炒股入门课", "", INTRO, "R3", "", "从零开始学看盘"),
				AppApi.join("<~>", lessons),
				AppApi.join("<^>", price),
				riskLevels.containsKey(uid) ? "1" : "0", "0", "0", "0", "购买课程后即可观看"));
	}

	/** ?userId&courseId&courseDetailId: a lesson; [2] bought, [4] the users who opened it (the videos' count), [7] free to try. */
	private String courseDetail(Map<String, String> p) {
		String uid = AppApi.arg(p, 0), course = AppApi.arg(p, 1), detail = AppApi.arg(p, 2);
		for (int i = 0; i < LESSONS.length; i++) {
			String[] l = LESSONS[i];
			if (!l[0].equals(detail) || AppApi.parse(course) != COURSE) continue;
			String prev = i > 0 ? LESSONS[i - 1][0] : "0", next = i + 1 < LESSONS.length ? LESSONS[i + 1][0] : "0";
			if ("1".equals(l[2]) || bought(uid, course)) synchronized (this) {
				likes("v:" + l[0]).add(uid);
			}
			return AppApi.join("<|>", java.util.Arrays.asList("1", "", bought(uid, course) ? "1" : "0",
					AppApi.fields(TEACHER[0], TEACHER[1], TEACHER[2], api.user(TEACHER[0]).lid),
					AppApi.fields(l[0], l[3], "", l[1], likes("v:" + l[0]).size(), 1, "", "", "", ""),
					AppApi.fields(COURSE, l[1], prev, next), "1", l[2]));
		}
		return "0<|>课程不存在";
	}

	/**
	 * ?uid&page&uid2&1: a teacher's paid courses (VIP课程; with an anchor's from LiveApi): "id<^>name<^>picture<^>intro<^>old
	 * price (0 none)<^>price<^>bought<^>-<^>video<^>training camp (0 has one)".
	 */
	private String teacherCourses(Map<String, String> p, AppApi.Handler roomLists) throws Exception {
		String uid = AppApi.arg(p, 0), rooms = roomLists.handle(p).split("<\\|>")[3].trim();
		boolean mine = TEACHER[0].equals(AppApi.arg(p, 2)) && AppApi.parse(AppApi.arg(p, 1)) <= 1;
		String own = mine ? AppApi.fields(COURSE, "炒股入门课", " ", "从零开始学看盘", "0", PRICE,
				bought(uid, String.valueOf(COURSE)) ? 1 : 0, " ", 1, 0) : "";
		String rows = own.isEmpty() || rooms.isEmpty() ? own + rooms : own + "<~>" + rooms;
		return "1<|><|>0<|>" + (rows.isEmpty() ? " " : rows) + "<|>0";
	}

	/**
	 * ?userId&courseType&courseId&offset&0&pageNo: the course's training camp, for its buyers only (none, as nothing is
	 * paid here): service time, renew flag, more, link, intro, entries (none yet), lid.
	 */
	private String trainingCamp(Map<String, String> p) {
		String uid = AppApi.arg(p, 0), course = AppApi.arg(p, 2);
		if (AppApi.parse(course) != COURSE) return "0<|>课程不存在";
		if (!bought(uid, course)) return "0<|>购买课程后可进入训练营";
		return AppApi.join("<|>", java.util.Arrays.asList("1", "", " ", "0", "0", "", "从零开始学看盘", " ", "0"));
	}

	/**
	 * GET ?encryptedUid: the risk test page (three questions); its submit (POST with a1..a3) keeps the user's
	 * level and closes the page through the app's script bridge.
	 */
	private String riskTest(Map<String, String> p) {
		String uid = AppApi.plain(String.valueOf(p.get("encryptedUid")).replace(' ', '+'));
		if (p.containsKey("a1")) {
			int score = AppApi.parse(p.get("a1")) + AppApi.parse(p.get("a2")) + AppApi.parse(p.get("a3"));
			String level = LEVELS[score <= 4 ? 0 : score <= 7 ? 1 : 2];
			riskLevels.put(uid, level);
			return "<html><head><title>风险评测</title></head><body>您的风险类型：" + level
					+ "<script>window.cf8 && cf8.close();</script></body></html>";
		}
		StringBuilder b = new StringBuilder("<html><head><title>风险评测</title></head><body><form method=\"post\">"
				+ "<input type=\"hidden\" name=\"encryptedUid\" value=\"" + p.get("encryptedUid") + "\">");
		String[] q = {"您的投资经验", "可承受的亏损", "投资期限"};
		String[][] a = {{"没有", "三年以内", "三年以上"}, {"不能亏损", "百分之十以内", "百分之三十以上"}, {"一年以内", "一到三年", "三年以上"}};
		for (int i = 0; i < q.length; i++) {
			b.append("<p>").append(q[i]).append("</p>");
			for (int j = 0; j < 3; j++) {
				b.append("<label><input type=\"radio\" name=\"a").append(i + 1).append("\" value=\"").append(j + 1).append("\"")
						.append(j == 0 ? " checked" : "").append(">").append(a[i][j]).append("</label>");
			}
		}
		return b.append("<button type=\"submit\">提交</button></form></body></html>").toString();
	}

	/** POST uid, target_type, target_id, paynum: the buyer's coins and risk level, the product being paid for. */
	private String payInfo(Map<String, String> p) {
		AppApi.User u = api.user(p.get("uid"));
		String[] product = api.product(p);
		if (product == null) return "0<|>商品不存在";
		String coins = AppApi.money(u == null ? 0 : u.coins), level = riskLevels.get(p.get("uid"));
		// a product above the level's risk (保守型 R2, 稳健型 R3, 积极型 R5) is high risk ("0")
		int tolerance = level == null ? 5 : new int[]{2, 3, 5}[java.util.Arrays.asList(LEVELS).indexOf(level)];
		boolean high = AppApi.parse(product[2].substring(1)) > tolerance;
		// [5] "1" coupons usable, [6] how many, [7] "1" the high-risk warning, [9] the best coupon "discount<~>id"
		List<String[]> held = api.usable(u, AppApi.parseDouble(product[1]));
		String at = "http://" + api.host + "/%s?target_type=" + p.get("target_type") + "&target_id=" + p.get("target_id") + "&paynum=" + p.get("paynum");
		return AppApi.join("<|>", java.util.Arrays.asList("1", "",
				AppApi.join("<~>", java.util.Arrays.asList(p.get("uid"), coins, level == null ? " " : level, high ? "0" : "1")),
				AppApi.join("<~>", java.util.Arrays.asList(p.get("target_id"), product[0], product[1], product[2], product.length > 3 ? product[3] : p.get("paynum") + "天")),
				"0<~>", held.isEmpty() ? "0" : "1", String.valueOf(held.size()), high ? "1" : "0",
				"《风险揭示书》<^>" + String.format(at, "risk") + "<~>《服务协议》<^>" + String.format(at, "terms"),
				held.isEmpty() ? "0<~> " : held.get(0)[7] + "<~>" + held.get(0)[0]));
	}

	/** CouponDialog's ?userId&targetType&days&targetId: [2] coupons held, [3] count, [4] the coupons usable for that product. */
	private String coupons(Map<String, String> p) {
		Map<String, String> order = new HashMap<String, String>();
		order.put("target_type", AppApi.arg(p, 1));
		order.put("target_id", AppApi.arg(p, 3));
		order.put("paynum", AppApi.arg(p, 2));
		String[] product = api.product(order);
		if (product == null) return "0<|>商品不存在";
		List<String> rows = new ArrayList<String>();
		AppApi.User u = api.user(AppApi.arg(p, 0));
		for (String[] c : api.usable(u, AppApi.parseDouble(product[1]))) rows.add(String.join("<^>", c));
		return "1<|><|>" + (u == null ? 0 : u.coupons.size()) + "<|>" + rows.size() + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
	}

	/** A page of the stand-in's host: its title, and the text filled from fields (none: 内容不存在). */
	static String page(String title, Object[] fields, String text) {
		return QuoteFiles.page(title, "<p>" + (fields == null ? "内容不存在" : String.format(text, fields)) + "</p>");
	}

	/** POST coin payment: refused, since no stand-in user holds coins; nothing is bought. */
	private String payOrder(Map<String, String> p) {
		AppApi.User u = api.user(p.get("uid"));
		String[] product = api.product(p);
		if (product == null) return "0<|>商品不存在";
		double coins = u == null ? 0 : u.coins;
		if (coins < AppApi.parseDouble(product[1])) return "-5<|>赢家币余额不足，请先充值";
		return "0<|>支付未开通";
	}

	// --- expert circle ---

	/** Article 5 by teacher 9, a paid opinion (type 1, 9.9). */
	static final String ARTICLE = "5", ARTICLE_PRICE = "9.9";

	/**
	 * ?uid&articleId&page: author, header, pay section, comments. Unpaid readers (everyone, as nothing
	 * is ever paid here) get the header without the body and the pay section "0<~>price<~>vip rows<~>share".
	 */
	private String article(Map<String, String> p) throws Exception {
		String uid = AppApi.arg(p, 0), id = AppApi.arg(p, 1);
		if (!ARTICLE.equals(id)) return "0<|>内容不存在";
		// it belongs to the teacher's first tip; its VIP offer: each of his tips at TIP's price a period
		List<String[]> tips = teacherTips();
		List<String> vip = new ArrayList<String>();
		for (String[] t : tips) vip.add(String.join("<*>", t[1], TIP[1], TIP[2], t[6], "¥" + TIP[0] + "/" + TIP[1], "已运行" + t[4] + "天", t[0]));
		boolean paid = bought(uid, "article" + id);
		Set<String> liked = likes("1:" + id);
		String head;
		synchronized (this) {
			head = AppApi.join("<~>", java.util.Arrays.asList(id, "1", "", api.today, String.valueOf(++reads), "后市展望",
					paid ? "正文" : "", "", "", "", "", tips.get(0)[1], "", "", liked.contains(uid) ? "1" : "0", String.valueOf(liked.size())));
		}
		String pay = paid ? "1" : AppApi.join("<~>", java.util.Arrays.asList("0", ARTICLE_PRICE,
				AppApi.join("<^>", vip),
				"分享至朋友圈{s}，即可免费查看<*>" + ARTICLE_SHARES));
		String list;
		int n;
		synchronized (this) {
			n = comments.size();
			list = !paid || n == 0 ? " " : AppApi.join("<~>", comments);
		}
		return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", "9<~>王老师<~> ", head, pay, list, String.valueOf(n),
				api.favourite(uid, "c:" + id) ? "1" : "0", " ", " "));
	}

	static final String QUESTION_PRICE = "9.9";

	/** POST uid, tuid, content, paytype 3 (coins): a paid question to a teacher; refused without coins. */
	private String askAndPay(Map<String, String> p) {
		String text = p.get("content");
		if (text == null || text.trim().isEmpty()) return "0<|>内容为空";
		return AccountApi.coinPay(api, p.get("uid"), QUESTION_PRICE);
	}

	// --- teacher 9's videos: the lessons of course 7 (70 free to try, 71 with the course) ---

	private String[] lesson(String id) {
		for (String[] l : LESSONS) if (l[0].equals(id)) return l;
		return null;
	}

	private void videos() {
		Map<String, AppApi.Handler> h = api.handlers;
		for (String[] l : LESSONS) api.titles.put("4:" + l[0], l[1]);
		// VideoListActivity ?me&teacher&cursor&count: [3] count, [4] the teacher "uid<^>nick<^>avatar<^>sign<^>subscribed",
		// [5] "cid<^>detailId<^>title<^>picture<^>time<^>price (0 free)<^>users who watched it"; MyVideoFragment (?me&cursor&type&count)
		// reads [4] as the videos the user bought: none, as nothing is ever paid here
		h.put("VIDEO_LIST_URL", p -> {
			String me = AppApi.arg(p, 0);
			if (!TEACHER[0].equals(AppApi.arg(p, 1))) return "1<|><|>0<|>0<|> ";
			List<String> rows = new ArrayList<String>();
			if ("0".equals(AppApi.arg(p, 2))) {
				for (String[] l : LESSONS) rows.add(AppApi.fields(COURSE, l[0], l[1], " ", published(l), "1".equals(l[2]) ? "0" : PRICE, likes("v:" + l[0]).size()));
			}
			return "1<|><|>0<|>" + LESSONS.length + "<|>" + AppApi.fields(TEACHER[0], TEACHER[1], TEACHER[2], TEACHER[5],
					api.follows(me, TEACHER[0]) ? 1 : 0) + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// ?userId&1&courseId: is the course's live class on? none runs here (the video SDK stand-in joins nothing)
		h.put("LESSON_LIST_URL", p -> "0<|>直播尚未开始");
		// the videos a user sold: none
		h.put("SELL_LIST_URL", p -> "1<|><|>0<|>0<|> ");
		// ?uid&courseId&detailId: [4] teacher, [5] video "cid<^>id<^>title<^>picture<^>html<^>price<^>vod<^>open<^>collected"
		// (open "1": free to try or bought; the vod fields go to the video SDK stand-in), [6] related
		h.put("VIDEO_DETAIL", p -> {
			String me = AppApi.arg(p, 0);
			String[] l = AppApi.parse(AppApi.arg(p, 1)) == COURSE ? lesson(AppApi.arg(p, 2)) : null;
			if (l == null) return "0<|>视频不存在";
			boolean open = "1".equals(l[2]) || bought(me, String.valueOf(COURSE));
			if (open) synchronized (this) {
				likes("v:" + l[0]).add(me); // the users who studied it, for the list's count
			}
			return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", "0",
					AppApi.fields(TEACHER[0], TEACHER[1], TEACHER[2], 0, TEACHER[3], " ", api.follows(me, TEACHER[0]) ? 1 : 0, TEACHER[5]),
					AppApi.fields(COURSE, l[0], l[1], " ", l[1], PRICE, " ~ ~ ~ ", open ? 1 : 0,
							api.favourite(me, "4:" + l[0]) ? 1 : 0), " "));
		});
		// ?uid&4&detailId: toggles the video favourite; [4] "1" now collected
		h.put("ADD_FAVORITE", p -> {
			Boolean on = api.toggleFavourite(AppApi.arg(p, 0), AppApi.arg(p, 1) + ":" + AppApi.arg(p, 2));
			if (on == null) return "0<|>视频不存在";
			return "1<|>" + (on ? "收藏成功" : "取消收藏") + "<|> <|> <|>" + (on ? 1 : 0);
		});
	}

	// --- expert circle: teacher 9 and his opinion article 5 ---

	/** Teacher: uid, name, avatar, theme, licence, introduction, question price. */
	static final String[] TEACHER = {"9", "王老师", " ", "短线技术", "S0000000000009", "十年交易经验", QUESTION_PRICE};
	/** The VIP offer on each of the teacher's tips (锦囊): price, period, kind; shares that unlock article 5. */
	static final String[] TIP = {"99", "30天", "包月"};
	static final int ARTICLE_SHARES = 1;
	/** Users following the expert circle (product 1). */
	private final Set<String> circleFans = new LinkedHashSet<String>();
	/** Comments on article 5, newest first: id, uid, name, avatar, content, time, replied name, replied text, liked, likes. */
	private final List<String> comments = new ArrayList<String>();

	/** Times article 5 was opened (its 次阅读). */
	private int reads;

	/** Likes of article 5 ("1:5") and of its comments ("2:id"): the uids who liked; "v:id" the uids who watched video id. */
	private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();

	private synchronized Set<String> likes(String key) {
		Set<String> s = likes.get(key);
		if (s == null) likes.put(key, s = new LinkedHashSet<String>());
		return s;
	}

	private void expertCircle() {
		Map<String, AppApi.Handler> h = api.handlers;
		api.titles.put("c:" + ARTICLE, "后市展望");
		// ?userId&type(1 the article, 2 a comment)&tid: toggles, "1<|>ok<|> <|>liked<|>count" (CommunityApi hands on ids not its own)
		AppApi.Handler like = p -> {
			String type = AppApi.arg(p, 1), id = AppApi.arg(p, 2), uid = AppApi.arg(p, 0);
			boolean known;
			synchronized (this) {
				known = "1".equals(type) ? ARTICLE.equals(id) : "2".equals(type) && comment(id) != null;
			}
			if (!known) return "-1<|>内容不存在";
			if (AppApi.parse(uid) <= 0) return "-99<|>请先登录";
			boolean on;
			int n;
			synchronized (this) {
				Set<String> s = likes(type + ":" + id);
				on = s.add(uid) || !s.remove(uid);
				n = s.size();
			}
			return "1<|>ok<|> <|>" + (on ? 1 : 0) + "<|>" + n;
		};
		h.put("LIKE_URL", like);
		// the opinion list's like button: ?userId&1&opinionId, the same toggle
		h.put("OPINION_DETAIL_URL", like);
		// ?uid&1&articleId: the article's favourite (key "c:5", listed by COLLECTION_LIST_URL), "[2] 1/2, [4] 1/0"
		h.put("COLLECT_URL", p -> {
			Boolean on = api.toggleFavourite(AppApi.arg(p, 0), "c:" + AppApi.arg(p, 2));
			if (on == null) return "-1<|>内容不存在";
			return "1<|>" + (on ? "收藏成功<|>1" : "取消收藏<|>2") + "<|> <|>" + (on ? 1 : 0);
		});
		// ?userId: [2] following the circle "1"/"0", [3] the share link
		h.put("cattleManStateUrl", p -> "1<|><|>" + (circleFan(AppApi.arg(p, 0), null) ? "1" : "0") + "<|>http://" + api.host + "/s/c");
		// ?userId&productId: toggles following the circle; [2] "1" now followed
		h.put("PRODUCT_REQUEST_URL", p -> {
			if (AppApi.parse(AppApi.arg(p, 0)) <= 0) return "-99<|>请先登录";
			return "1<|><|>" + (circleFan(AppApi.arg(p, 0), Boolean.TRUE) ? "1" : "0");
		});
		// ?pageIndex: [2] more, [3] teachers "uid<^>name<^>avatar<^>theme<^>licence<^>intro", [4] banner "image<^>link"
		h.put("cattleManTeacherListUrl", p -> "1<|><|>0<|>" + (AppApi.parse(AppApi.arg(p, 0)) > 1 ? " "
				: AppApi.fields(TEACHER[0], TEACHER[1], TEACHER[2], TEACHER[3], TEACHER[4], TEACHER[5])) + "<|> <^> ");
		// ?userId: teachers who take paid questions (uid, name, avatar, theme, introduction, licence
		// number, price); [4] the footer
		h.put("CATTLE_MAN_TEACHER_LIST", p -> "1<|><|>0<|>" + AppApi.fields(TEACHER[0], TEACHER[1], TEACHER[2],
				TEACHER[3], TEACHER[5], TEACHER[4], TEACHER[6]) + "<|> ");
		// ?teacherUid: uid, name, avatar, introduction, theme, the intro page
		h.put("TEACHER_INFO_URL", p -> !TEACHER[0].equals(AppApi.arg(p, 0)) ? "0<|>老师不存在"
				: AppApi.join("<|>", java.util.Arrays.asList("1", "", TEACHER[0], TEACHER[1], TEACHER[2], TEACHER[5], TEACHER[3],
						"http://" + api.host + "/teacher?uid=" + TEACHER[0])));
		h.put("/teacher", p -> page("老师介绍", TEACHER[0].equals(p.get("uid")) ? TEACHER : null, "%2$s，擅长%4$s，%6$s。执业编号%5$s。"));
		// the teacher's tips, those his live room keeps: ?userId&teacherUid (0 all)&lastId and ?uid&teacherUid&pageIndex, one page
		AppApi.Handler tips = p -> {
			List<String> rows = new ArrayList<String>();
			if ("0".equals(AppApi.arg(p, 2)) && (TEACHER[0].equals(AppApi.arg(p, 1)) || "0".equals(AppApi.arg(p, 1)))) {
				for (String[] t : teacherTips()) rows.add(tipRow(t));
			}
			return "1<|><|>0<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		};
		h.put("CATTLE_MAN_TIPS_LIST_URL", tips);
		h.put("TEACHER_TIPS_URL", tips);
		// ?userId&opinionType&teacher&lastOpinionId: [3] header "theme<^>link", [4] opinions of 20 fields, [5] "" (no WeChat helper)
		h.put("OPINION_LIST_URL", p -> {
			String rows = " ";
			if ("0".equals(AppApi.arg(p, 3)) || AppApi.arg(p, 3).isEmpty()) {
				synchronized (this) {
					Set<String> liked = likes("1:" + ARTICLE);
					rows = AppApi.fields(ARTICLE, "1", "0", TEACHER[2], TEACHER[1], 0, TEACHER[3], api.today, reads, "后市展望", " ",
							" ", " ", " ", " ", 0, comments.size(), liked.size(), liked.contains(AppApi.arg(p, 0)) ? "1" : "0", " ");
				}
			}
			return "1<|><|>0<|>" + AppApi.fields(TEACHER[3], " ") + "<|>" + rows + "<|>";
		});
		// ?teacherUid&lastId: "id<^>title<^>summary<^>time<^>from"
		h.put("teacherOpinionUrl", p -> "1<|><|>0<|>" + (TEACHER[0].equals(AppApi.arg(p, 0)) && "0".equals(AppApi.arg(p, 1))
				? AppApi.fields(ARTICLE, "后市展望", "付费观点", api.today, "牛人圈") : " "));
		// POST uid, module, target_id, comment_id, content, lastid: readers who bought the article may comment;
		// the reply holds the comments newer than lastid
		AppApi.Handler comment = p -> {
			String uid = p.get("uid"), text = p.get("content") == null ? "" : p.get("content").trim();
			if (!ARTICLE.equals(p.get("target_id"))) return "0<|>内容不存在";
			if (!bought(uid, "article" + ARTICLE)) return "0<|>为保证质量，购买后才可评论哦";
			if (text.isEmpty()) return "0<|>请输入内容";
			List<String> newer = new ArrayList<String>();
			synchronized (this) {
				String[] to = null;
				for (String c : comments) if (c.startsWith(p.get("comment_id") + "<^>")) to = c.split("<\\^>");
				comments.add(0, AppApi.fields(nextId++, uid, name(AppApi.parse(uid)), " ", text, api.today,
						to == null ? " " : to[2], to == null ? " " : to[4], 0, 0));
				for (String c : comments) {
					if (AppApi.parse(c.split("<\\^>")[0]) <= AppApi.parse(p.get("lastid"))) break;
					newer.add(c);
				}
			}
			return "1<|><|>" + AppApi.join("<~>", newer);
		};
		h.put("COMMENT_URL", comment);
		h.put("CATTLE_MAN_REPLY", comment);
		// Lists that only payment fills: bought and expired products, paid questions to teachers, and the
		// comments / replies on paid articles (commenting needs the purchase). Nothing is ever paid here.
		for (String name : new String[]{"PURCHASED_PRODUCTS_URL", "dB", "QUESTION_LIST_URL", "MY_COMMENT_LIST_URL", "dy"}) {
			h.put(name, p -> "1<|><|>0<|>0<|> ");
		}
		// ?uid&questionId: a question to the teacher with his answer, to whoever has it (the asker or a buyer, as the 问股 list):
		// [2] 2 answered, [3] "id<^>question<^>time", [4] "answer id<^>name<^>avatar<^>answer<^>image<^>trend<^>time<^>adopted
		// (1, or 0 for the asker to adopt it)"; ADOPT_ANSWER_URL: the asker adopts it
		h.put("ASK_DETAIL_URL", p -> askDetail(p, false));
		h.put("ADOPT_ANSWER_URL", p -> askDetail(p, true));
		// ?p1&page: the circle's track record (stocks its tips picked) and past topics: the stand-in keeps neither
		h.put("CATTLE_MAN_RECORD_URL", p -> "1<|><|>0<|> ");
		h.put("dP", p -> "1<|><|>0<|> ");
		// ?uid&teacher&nextPage: [3] his price, [4] the questions he answered, shared with readers at his price: "id<^>asker<^>name<^>
		// avatar<^>day<^>question<^>answer (only to whoever has it)<^>buy<^>had (the asker's own; bought: nothing is ever paid here)<^>price"; [5] the user's coins
		h.put("ASK_SHARES_LIST_URL", p -> {
			List<String> rows = new ArrayList<String>();
			if (TEACHER[0].equals(AppApi.arg(p, 1)) && "0".equals(AppApi.arg(p, 2))) synchronized (this) {
				for (Question q : questions) for (Answer a : q.answers) if (a.uid == AppApi.parse(TEACHER[0])) {
					boolean had = q.uid == AppApi.parse(AppApi.arg(p, 0)) || bought(AppApi.arg(p, 0), "answer" + a.id);
					rows.add(AppApi.fields(q.id, q.uid, name(q.uid), " ", a.time, q.text, had ? a.text : " ", QUESTION_PRICE + "元看答案", had ? 1 : 0, QUESTION_PRICE));
				}
			}
			AppApi.User me = api.user(AppApi.arg(p, 0));
			return "1<|><|>0<|>" + QUESTION_PRICE + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows)) + "<|>" + (me == null ? 0 : me.coins);
		});
	}

	private synchronized String askDetail(Map<String, String> p, boolean adopt) {
		Question q = question(AppApi.parse(AppApi.arg(p, 1)));
		boolean asker = q != null && q.uid == AppApi.parse(AppApi.arg(p, 0));
		for (Answer a : q == null ? new ArrayList<Answer>() : q.answers) {
			if (a.uid != AppApi.parse(TEACHER[0]) || !asker && (adopt || !bought(AppApi.arg(p, 0), "answer" + a.id))) continue;
			if (adopt) a.adopted = true;
			return adopt ? "1<|>采纳成功" : AppApi.join("<|>", java.util.Arrays.asList("1", "", "2", AppApi.fields(q.id, q.text, q.time),
					AppApi.fields(a.id, TEACHER[1], " ", a.text, "", a.trend, a.time, a.adopted ? "1" : asker ? "0" : " ")));
		}
		return "0<|>问题不存在";
	}

	/** The teacher's tips as his live room keeps them (LiveApi): page, title, tag (1-5), kind (1-4), days run, -, intro. */
	private List<String[]> teacherTips() throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		q.put("uid", TEACHER[0]);
		q.put("pageIndex", "0");
		List<String[]> rows = new ArrayList<String[]>();
		for (String r : api.route("STRATEGY_LIST", q).split("<\\|>", -1)[3].split("<~>")) if (!r.trim().isEmpty()) rows.add(r.split("<\\^>", -1));
		return rows;
	}

	/** A tips list row: id, page, name, summary, price (-), badge (tag), icon (kind), days running, -, -, started (-), teacher, avatar, free look (none). */
	private String tipRow(String[] t) {
		return AppApi.fields(t[0].substring(t[0].lastIndexOf('=') + 1), t[0], t[1], t[6], " ", t[2], t[3], t[4], " ", " ", " ", TEACHER[1], TEACHER[2], "");
	}

	private String comment(String id) {
		for (String c : comments) if (c.startsWith(id + "<^>")) return c;
		return null;
	}

	/** Whether uid follows the circle; toggle non-null flips it first. */
	private synchronized boolean circleFan(String uid, Boolean toggle) {
		if (toggle != null && !circleFans.add(uid)) circleFans.remove(uid);
		return circleFans.contains(uid);
	}

	// --- questions and answers ---

	/** POST uid, touid, stock, content[, is_assign]. */
	private synchronized String ask(Map<String, String> p) {
		String text = p.get("content");
		if (text == null || text.trim().isEmpty()) return "0<|>请输入内容";
		Question q = new Question();
		q.id = nextId++;
		q.uid = AppApi.parse(p.get("uid"));
		q.touid = AppApi.parse(p.get("touid"));
		q.assigned = "1".equals(p.get("is_assign"));
		q.stock = p.get("stock");
		q.text = text.trim();
		q.time = api.today;
		questions.add(0, q);
		// [2] the answerers it reaches: the one asked, else the expert and everyone who has answered, but the asker
		Set<Integer> reach = new LinkedHashSet<Integer>();
		reach.add(AppApi.parse(TEACHER[0]));
		for (Map.Entry<Integer, Integer> e : answerers()) reach.add(e.getKey());
		reach.remove(q.uid);
		return "1<|>提问成功<|>" + (q.touid > 0 ? 1 : reach.size());
	}

	private synchronized Question question(int id) {
		for (Question q : questions) if (q.id == id) return q;
		return null;
	}

	/**
	 * ?uid&type&offset&count: type 1 my unanswered questions, 2 my answered ones; an expert's tabs: 4 asked of me,
	 * 3 open to answer (others', not adopted), 5 answered by me; each without the ones I answered (3, 4).
	 */
	private synchronized String myQuestions(Map<String, String> p) {
		int uid = AppApi.parse(AppApi.arg(p, 0)), type = AppApi.parse(AppApi.arg(p, 1));
		List<String> rows = new ArrayList<String>();
		for (Question q : questions) {
			Answer mine = null;
			for (Answer a : q.answers) if (a.uid == uid) mine = a;
			if (type == 4 && q.touid == uid && mine == null) {
				rows.add(AppApi.fields(q.id, q.text, q.time, name(q.uid)));
			} else if (type == 3 && q.uid != uid && q.touid != uid && !(q.assigned && q.touid > 0) && mine == null && !q.adopted()) {
				rows.add(AppApi.fields(q.id, q.text, q.time, q.answers.size()));
			} else if (type == 5 && mine != null) {
				rows.add(AppApi.fields(q.id, q.text, "", "", uid, name(uid), " ", mine.time, mine.trend, mine.text));
			}
			if (q.uid != uid) continue;
			if (type == 1 && q.answers.isEmpty()) {
				rows.add(AppApi.fields(q.id, q.text, q.time));
			} else if (type == 2 && !q.answers.isEmpty()) {
				Answer a = q.answers.get(q.answers.size() - 1);
				rows.add(AppApi.fields(q.id, q.text, "", "", a.uid, name(a.uid), "", a.time, a.trend, a.text));
			}
		}
		return "1<|><|>0<|>" + rows.size() + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
	}

	/** ?userId&type&questionId&offset&count: the question and its answers, with the viewer's votes. */
	private synchronized String answers(Map<String, String> p) {
		int viewer = AppApi.parse(AppApi.arg(p, 0));
		Question q = question(AppApi.parse(AppApi.arg(p, 2)));
		if (q == null) return "0<|>问题不存在";
		boolean answeredByViewer = false;
		List<String> rows = new ArrayList<String>();
		for (Answer a : q.answers) {
			if (a.uid == viewer) answeredByViewer = true;
			String vote = a.votes.containsKey(viewer) ? a.votes.get(viewer) : "-1";
			rows.add(AppApi.fields(a.id, a.uid, name(a.uid), "", a.time, a.trend, a.text,
					a.adopted ? "1" : "0", a.helpful, a.helpless, vote, "",
					api.follows(String.valueOf(viewer), String.valueOf(a.uid)) ? "1" : "0", "0"));
		}
		String hide = q.uid == viewer || answeredByViewer || q.adopted() ? "1" : "0";
		String head = AppApi.fields(q.id, q.uid, name(q.uid), q.time, q.stock, "", q.text, q.adopted() ? "1" : "0", hide);
		return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", String.valueOf(q.answers.size()), head,
				rows.isEmpty() ? " " : AppApi.join("<~>", rows)));
	}

	/** POST uid, qid, trend, content. */
	private synchronized String submitAnswer(Map<String, String> p) {
		Question q = question(AppApi.parse(p.get("qid")));
		String text = p.get("content");
		if (q == null) return "0<|>问题不存在";
		if (text == null || text.trim().isEmpty()) return "0<|>请输入内容";
		Answer a = new Answer();
		a.id = nextId++;
		a.qid = q.id;
		a.uid = AppApi.parse(p.get("uid"));
		a.trend = AppApi.parse(p.get("trend"));
		a.text = text.trim();
		a.time = api.today;
		q.answers.add(a);
		return "1<|>回答成功";
	}

	/** Users who answered, most answers first: uid -> count. */
	private synchronized List<Map.Entry<Integer, Integer>> answerers() {
		Map<Integer, Integer> n = new java.util.LinkedHashMap<Integer, Integer>();
		for (Question q : questions) for (Answer a : q.answers) n.merge(a.uid, 1, Integer::sum);
		List<Map.Entry<Integer, Integer>> out = new ArrayList<Map.Entry<Integer, Integer>>(n.entrySet());
		out.sort((x, y) -> y.getValue() - x.getValue());
		return out;
	}

	/** A list row of an answered question: id, text, stock, answer id, name, avatar, time, trend, answer. */
	private String row(Question q, Answer a) {
		return AppApi.fields(q.id, q.text, q.stock, a.id, name(a.uid), " ", a.time, a.trend, a.text);
	}

	/** ?uid: [2] the answerers "uid<^>name<^>avatar<^>title<^>answers", [3] the latest answered questions. */
	private synchronized String home(Map<String, String> p) {
		List<String> people = new ArrayList<String>(), rows = new ArrayList<String>();
		for (Map.Entry<Integer, Integer> e : answerers()) {
			if (people.size() < 8) people.add(AppApi.fields(e.getKey(), name(e.getKey()), " ", "答主", e.getValue()));
		}
		for (Question q : questions) {
			if (!q.answers.isEmpty() && rows.size() < 20) rows.add(row(q, q.answers.get(q.answers.size() - 1)));
		}
		return "1<|><|>" + (people.isEmpty() ? " " : AppApi.join("<~>", people)) + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
	}

	/**
	 * ?userId&type&targetId&pageNo: type 1 the best answers (most helpful), 2 the latest, 3 one stock's
	 * (targetId), which adds its quote "name<^>code<^>price<^>change%". One page (pageNo 0).
	 */
	private synchronized String questionList(Map<String, String> p) {
		int type = AppApi.parse(AppApi.arg(p, 1));
		String target = AppApi.arg(p, 2);
		List<Answer> best = new ArrayList<Answer>();
		for (Question q : questions) {
			if (q.answers.isEmpty()) continue;
			if (type == 3 && AppApi.parse(q.stock) != AppApi.parse(target)) continue;
			Answer top = q.answers.get(q.answers.size() - 1);
			for (Answer a : q.answers) if (type == 1 && a.helpful > top.helpful) top = a;
			best.add(top);
		}
		if (type == 1) best.sort((x, y) -> y.helpful - x.helpful);
		List<String> rows = new ArrayList<String>();
		if (AppApi.parse(AppApi.arg(p, 3)) == 0) for (Answer a : best) rows.add(row(question(a.qid), a));
		String reply = "1<|><|>0<|>" + rows.size() + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		Market.Stock s = type == 3 ? api.market().find(target) : null;
		if (s != null) {
			reply += "<|>" + AppApi.fields(s.name, s.code, AppApi.money(api.market().now(s)), AppApi.money(api.market().changeRate(s)));
		}
		return reply;
	}

	/** ?uid&offset&count: answerers by answers given, "uid<^>name<^>avatar<^>sign". */
	private String rank(Map<String, String> p) {
		List<String> rows = new ArrayList<String>();
		if (AppApi.parse(AppApi.arg(p, 1)) == 0) {
			for (Map.Entry<Integer, Integer> e : answerers()) {
				rows.add(AppApi.fields(e.getKey(), name(e.getKey()), " ", "回答" + e.getValue() + "个问题"));
			}
		}
		return "1<|><|>0<|>" + rows.size() + "<|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
	}

	/** ?uid&p2&questionId&..: a question still unanswered, "id<^>time<^>stockId<^>stockName<^>text", and whom to ask. */
	private synchronized String unanswered(Map<String, String> p) {
		Question q = question(AppApi.parse(AppApi.arg(p, 2)));
		if (q == null) return "0<|>问题不存在";
		Market.Stock s = api.market().find(q.stock);
		List<String> rows = new ArrayList<String>();
		for (Map.Entry<Integer, Integer> e : answerers()) {
			if (e.getKey() != q.uid) rows.add(AppApi.fields(e.getKey(), name(e.getKey()), " ", "回答" + e.getValue() + "个问题"));
		}
		return "1<|><|>" + AppApi.fields(q.id, q.time, s == null ? 0 : s.code, s == null ? " " : s.name, q.text) + "<|>"
				+ (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
	}

	/**
	 * ?uid&answerId: [2] "1" when the question has an adopted answer, [3] the answer
	 * "id<^>uid<^>text<^>image<^>trend<^>time<^>adopted<^>helpful<^>helpless<^>-1 if the viewer voted",
	 * [4] the answerer "uid<^>name<^>avatar<^>title<^>followed<^>licence", [5] products, [6] live room.
	 */
	private synchronized String answerDetail(Map<String, String> p) {
		String viewer = AppApi.arg(p, 0);
		for (Question q : questions) {
			for (Answer a : q.answers) {
				if (a.id != AppApi.parse(AppApi.arg(p, 1))) continue;
				String voted = a.votes.containsKey(AppApi.parse(viewer)) ? "-1" : "0";
				return AppApi.join("<|>", java.util.Arrays.asList("1", "", q.adopted() ? "1" : "0",
						AppApi.fields(a.id, a.uid, a.text, "", a.trend, a.time, a.adopted ? "1" : "0",
								a.helpful, a.helpless, voted),
						AppApi.fields(a.uid, name(a.uid), " ", "答主", api.follows(viewer, String.valueOf(a.uid)) ? "1" : "0", ""),
						"0<^> ", "-1<^> "));
			}
		}
		return "0<|>回答不存在";
	}

	/** ?userId&position&feedId: 1 helpful, 2 helpless (one vote per user), 3 adopt (asker only, once). */
	private synchronized String vote(Map<String, String> p) {
		int uid = AppApi.parse(AppApi.arg(p, 0)), position = AppApi.parse(AppApi.arg(p, 1));
		int id = AppApi.parse(AppApi.arg(p, 2));
		for (Question q : questions) {
			for (Answer a : q.answers) {
				if (a.id != id) continue;
				if (position == 3) {
					if (q.uid != uid) return "0<|>只有提问者可以采纳";
					if (q.adopted()) return "0<|>已采纳过答案";
					a.adopted = true;
					return "1<|>采纳成功";
				}
				if (a.votes.containsKey(uid)) return "0<|>您已评价过";
				if (position == 1) a.helpful++;
				else if (position == 2) a.helpless++;
				else return "0<|>参数错误";
				a.votes.put(uid, position == 1 ? "1" : "0");
				return "1<|>评价成功";
			}
		}
		return "0<|>回答不存在";
	}
}
