/*
 * Stand-in for the courses part's endpoints on the app server (ApiUrls members of the course page,
 * lessons, checkout, the expert-circle article, the paid question and the question-and-answer
 * screens). Keeps one small course catalogue and one paid article, the questions users ask and the
 * answers, votes and adoptions they get. Payment never succeeds: coin orders are refused (no
 * stand-in user holds coins), so nothing is ever bought and no lesson or article unlocks.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CoursesApi {
	/** Course 7, price type 1 (one price), lesson 70 free to try, lesson 71 locked. */
	static final int COURSE = 7;
	static final String PRICE = "99";
	static final String[][] LESSONS = {{"70", "第一课 入门", "1"}, {"71", "第二课 进阶", "0"}};

	static final class Answer {
		int id, qid, uid, trend, helpful, helpless;
		String text, time;
		boolean adopted;
		final Map<Integer, String> votes = new HashMap<Integer, String>();
	}

	static final class Question {
		int id, uid, touid;
		String stock, text, time;
		final List<Answer> answers = new ArrayList<Answer>();

		boolean adopted() {
			for (Answer a : answers) if (a.adopted) return true;
			return false;
		}
	}

	private final AppApi api;
	private final List<Question> questions = new ArrayList<Question>();
	/** "uid/course" and "uid/article<id>" bought; stays empty, as no payment succeeds here. */
	private final Set<String> purchases = new LinkedHashSet<String>();
	private int nextId = 500;

	private CoursesApi(AppApi api) {
		this.api = api;
	}

	public static void register(AppApi api) {
		CoursesApi c = new CoursesApi(api);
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
	}

	private String name(int uid) {
		AppApi.User u = api.user(String.valueOf(uid));
		return u == null || u.nick == null ? "用户" + uid : u.nick;
	}

	private synchronized boolean bought(String uid, String course) {
		return purchases.contains(uid + "/" + course);
	}

	// --- course page, lessons, checkout ---

	/** ?userId&courseId&page: teacher, course, lessons, price "type<^>unlocked...", risk-tested flag. */
	private String courseInfo(Map<String, String> p) {
		String uid = AppApi.arg(p, 0), course = AppApi.arg(p, 1);
		if (AppApi.parse(course) != COURSE) return "0<|>课程不存在";
		List<String> lessons = new ArrayList<String>();
		for (String[] l : LESSONS) lessons.add(AppApi.fields(l[0], l[1], "3", l[2].equals("1") ? "0" : "1", "1", "0", api.today));
		lessons.add("1");
		String unlocked = bought(uid, course) ? "1" : "0";
		return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0",
				AppApi.fields(9, "王老师", "", 0, 120),
				AppApi.fields(COURSE, "炒股入门课", "", "", "R3", "", "从零开始学看盘"),
				AppApi.join("<~>", lessons),
				AppApi.fields(1, unlocked, 0, PRICE, api.today, api.today),
				"0", "0", "0", "0", "0"));
	}

	/** ?userId&courseId&courseDetailId: a lesson; [2] bought, [7] free to try. */
	private String courseDetail(Map<String, String> p) {
		String uid = AppApi.arg(p, 0), course = AppApi.arg(p, 1), detail = AppApi.arg(p, 2);
		for (int i = 0; i < LESSONS.length; i++) {
			String[] l = LESSONS[i];
			if (!l[0].equals(detail) || AppApi.parse(course) != COURSE) continue;
			String prev = i > 0 ? LESSONS[i - 1][0] : "0", next = i + 1 < LESSONS.length ? LESSONS[i + 1][0] : "0";
			return AppApi.join("<|>", java.util.Arrays.asList("1", "", bought(uid, course) ? "1" : "0",
					AppApi.fields(9, "王老师", "", 0),
					AppApi.fields(l[0], "C" + l[0], "", l[1], 0, 1, "", "", "", ""),
					AppApi.fields(COURSE, l[1], prev, next), "1", l[2]));
		}
		return "0<|>课程不存在";
	}

	/** POST uid, target_type, target_id, paynum: the buyer's coins and the product. */
	private String payInfo(Map<String, String> p) {
		AppApi.User u = api.user(p.get("uid"));
		String coins = AppApi.money(u == null ? 0 : u.coins);
		return AppApi.join("<|>", java.util.Arrays.asList("1", "",
				AppApi.join("<~>", java.util.Arrays.asList(p.get("uid"), coins, "稳健型", "1")),
				AppApi.join("<~>", java.util.Arrays.asList(p.get("target_id"), "炒股入门课", PRICE, "R3", p.get("paynum") + "天")),
				"0<~>", "0", "0", "0", "风险揭示书<^>/risk<~>服务协议<^>/terms", "0<~> "));
	}

	/** POST coin payment: refused, since no stand-in user holds coins; nothing is bought. */
	private String payOrder(Map<String, String> p) {
		AppApi.User u = api.user(p.get("uid"));
		double coins = u == null ? 0 : u.coins;
		if (coins < AppApi.parse(PRICE)) return "-5<|>赢家币余额不足，请先充值";
		return "0<|>支付未开通";
	}

	// --- expert circle ---

	/** Article 5 by teacher 9, a paid opinion (type 1, 9.9). */
	static final String ARTICLE = "5", ARTICLE_PRICE = "9.9";

	/**
	 * ?uid&articleId&page: author, header, pay section, comments. Unpaid readers (everyone, as nothing
	 * is ever paid here) get the header without the body and the pay section "0<~>price<~>vip rows<~>share".
	 */
	private String article(Map<String, String> p) {
		String uid = AppApi.arg(p, 0), id = AppApi.arg(p, 1);
		if (!ARTICLE.equals(id)) return "0<|>内容不存在";
		boolean paid = bought(uid, "article" + id);
		String head = AppApi.join("<~>", java.util.Arrays.asList(id, "1", "", api.today, "0", "后市展望",
				paid ? "正文" : "", "", "", "", "", "锦囊A", "", "", "0", "0"));
		String pay = paid ? "1" : AppApi.join("<~>", java.util.Arrays.asList("0", ARTICLE_PRICE,
				"锦囊A<*>30天<*>包月<*>99<*>1<*>0", "分享{s}<*>0"));
		return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", "9<~>王老师<~> ", head, pay, " ", "0", "0", " ", " "));
	}

	static final String QUESTION_PRICE = "9.9";

	/** POST uid, tuid, content, paytype 3 (coins): a paid question to a teacher; refused without coins. */
	private String askAndPay(Map<String, String> p) {
		String text = p.get("content");
		if (text == null || text.trim().isEmpty()) return "0<|>内容为空";
		AppApi.User u = api.user(p.get("uid"));
		double coins = u == null ? 0 : u.coins;
		if (coins < Double.parseDouble(QUESTION_PRICE)) return "-5<|>赢家币余额不足，请先充值";
		return "0<|>支付未开通";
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
		q.stock = p.get("stock");
		q.text = text.trim();
		q.time = api.today;
		questions.add(0, q);
		return "1<|>提问成功<|>" + (q.touid > 0 ? 1 : 0);
	}

	private synchronized Question question(int id) {
		for (Question q : questions) if (q.id == id) return q;
		return null;
	}

	/** ?uid&type&offset&count: type 1 my unanswered questions, 2 my answered ones; others empty. */
	private synchronized String myQuestions(Map<String, String> p) {
		int uid = AppApi.parse(AppApi.arg(p, 0)), type = AppApi.parse(AppApi.arg(p, 1));
		List<String> rows = new ArrayList<String>();
		for (Question q : questions) {
			if (q.uid != uid) continue;
			if (type == 1 && q.answers.isEmpty()) {
				rows.add(AppApi.fields(q.id, q.text, q.time));
			} else if (type == 2 && !q.answers.isEmpty()) {
				Answer a = q.answers.get(q.answers.size() - 1);
				rows.add(AppApi.fields(q.id, q.text, "", "", a.uid, name(a.uid), "", a.time, a.trend == 1 ? "1" : "0", a.text));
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
			String vote = a.votes.containsKey(viewer) ? a.votes.get(viewer) : "";
			rows.add(AppApi.fields(a.id, a.uid, name(a.uid), "", a.time, a.trend == 1 ? "1" : "0", a.text,
					a.adopted ? "1" : "0", a.helpful, a.helpless, vote, "", "0", "0"));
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
