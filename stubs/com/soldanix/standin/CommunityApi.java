/*
 * Stand-in for the community part's endpoints on the app server (forum columns, threads, replies,
 * likes, activities, editing; blogs, bloggers and blog comments; opinion articles, their likes,
 * comments, tips, author pages and paywall; favourites through AppApi's shared store): keeps what
 * the requests change and answers in the text formats com.soldanix.bbs / blog / tzgd parse.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommunityApi {
	static final class Floor {
		int id, floorId, uid, rId, lordUid, tid;
		String title = "", content = "", time, pics = "";
		final Set<String> likes = new HashSet<String>();
	}

	static final class Topic {
		int tid, cid, uid;
		/** What the thread hangs on: 1 a user's trading hub (threadId the uid); an essence thread. */
		int threadType, threadId;
		boolean essence;
		final List<Floor> floors = new ArrayList<Floor>();
	}

	final List<Topic> threads = new ArrayList<Topic>();
	int nextId = 1000;
	static final String[][] COLUMNS = {{"5", "谈股论金", "股市讨论", " ", "0"}, {"6", "新手学堂", "入门", " ", "0"}};
	/** Articles: id, title, author uid, name, avatar, price ("0" free), time, stock. */
	static final String[][] ARTICLES = {
			{"41", "涨停复盘", "7", "高手", " ", "0", "10:00", " "},
			{"42", "明日策略", "7", "高手", " ", "50", "11:00", " "},
			{"43", "平安银行的分红", "7", "高手", " ", "0", "11:10", "平安银行"},
			{"44", "券商板块的估值修复", "7", "高手", " ", "0", "11:20", " "},
			{"45", "降准之后看什么", "7", "高手", " ", "0", "11:30", " "},
			{"46", "均线战法入门", "7", "高手", " ", "0", "11:40", " "},
			{"47", "炒股心态的修炼", "7", "高手", " ", "0", "11:50", " "}};
	/** Each article's category, by the order of ARTICLES: the tabs' types 3 市场 to 8 其他. */
	static final int[] CATEGORIES = {3, 3, 4, 5, 6, 7, 8};
	/** Each article's lead and body, by the order of ARTICLES. */
	static final String[][] BODIES = {
			{"今日两市涨停个股复盘", "今日涨停集中在券商与半导体，量能温和放大，短线情绪回暖。"},
			{"明日操作策略", "指数上方压力仍在，仓位控制在五成，关注回踩五日线的龙头。"},
			{"分红方案点评", "每十股派现金股利，股息率在银行股中居前，适合稳健仓位长期持有。"},
			{"券商估值修复", "成交额持续放大，券商业绩弹性最大，市净率仍处历史低位。"},
			{"降准的影响", "降准释放长期资金，利好高股息与基建链条，关注债市与汇率的反应。"},
			{"均线的用法", "五日线看短线强弱，二十日线看波段方向，跌破时先减仓再观察。"},
			{"心态与纪律", "计划你的交易，交易你的计划；亏损时不加仓，盈利时不贪心。"}};
	/** The forum's activity column (有奖活动). */
	static final int ACTIVITIES = 10000001;

	static String f(Object... v) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < v.length; i++) {
			if (i > 0) b.append("<^>");
			b.append(v[i]);
		}
		return b.toString();
	}

	final AppApi api;
	/** "uid,articleId" of the articles bought. */
	final Set<String> bought = new HashSet<String>();

	public static void register(AppApi api) {
		new CommunityApi(api);
	}

	private CommunityApi(AppApi api) {
		this.api = api;
		Map<String, AppApi.Handler> h = api.handlers;
		api.titles.put("2:" + BLOG[0], BLOG[1]);
		for (String[] a : ARTICLES) api.titles.put("3:" + a[0], a[1]);
		blogs(h);
		// an essence thread by the blogger and two activities, one of them over
		Topic essence = seed(5, 7, "精华：龙头股的三种买点", "回踩五日线、放量突破、分歧转一致。", " ");
		essence.essence = true;
		// its author's reply links his opinion page (a [C12^name^uid] author link)
		floor(essence, 7, "每日复盘见我的观点：[C12^" + ARTICLES[0][3] + "^" + ARTICLES[0][2] + "]", "");
		seed(ACTIVITIES, 7, "模拟炒股月赛", "本月收益前十名送赢家币。", Market.TODAY.plusDays(14).toString());
		seed(ACTIVITIES, 7, "晒单有奖", "晒出你的模拟盘战绩。", Market.TODAY.minusDays(16).toString());
		h.put("THEME_BAR", p -> {
			List<String> rows = new ArrayList<String>();
			// each column with the number of threads it holds
			synchronized (this) {
				for (String[] c : COLUMNS) rows.add(f(c[0], c[1], c[2], c[3], threads.stream().filter(t -> t.cid == AppApi.parse(c[0])).count()));
			}
			return "1<|>ok<|>" + AppApi.join("<~>", rows);
		});
		h.put("publishUrl", p -> {
			synchronized (this) {
				Topic t = new Topic();
				t.tid = ++nextId;
				t.cid = AppApi.parse(p.get("type"));
				t.uid = AppApi.parse(p.get("userId"));
				Floor main = floor(t, t.uid, p.get("content"), p.get("picurl"));
				main.title = p.get("title") == null ? "" : p.get("title");
				threads.add(0, t);
				api.titles.put("1:" + t.tid, main.title);
			}
			return "1<|>发表成功";
		});
		// ?userId&categoryId&page (the filter: 1 newest, 2 newest replies, 3 essence only)&lastId&count
		h.put("POST_LIST_URL", p -> "1<|>ok<|>0<|> <|> <|>0<|>" + rows(AppApi.parse(p.get("categoryId")), p.get("userId"),
				AppApi.parse(p.get("page"))));
		// ?userId&column&1&lastId&count: the activity column's threads (13+ fields: 9 picture, 10/11 times, 12 "1" ended)
		h.put("ACTIVITY_POST_URL", p -> {
			int column = AppApi.parse(p.get("p2")), last = AppApi.parse(p.get("page"));
			List<String> out = new ArrayList<String>();
			synchronized (this) {
				for (Topic t : threads) {
					if (t.cid != column || last > 0 && t.tid >= last) continue;
					Floor m = t.floors.get(0);
					out.add(f(t.tid, m.title, m.content, m.time, m.uid, name(m.uid), " ", m.likes.size(), t.floors.size() - 1, m.pics,
							m.time, m.time, m.time.compareTo(api.today) < 0 ? 1 : 0, m.time));
				}
			}
			return "1<|>ok<|>0<|> <|> <|> <|>" + (out.isEmpty() ? " " : AppApi.join("<~>", out));
		});
		h.put("HOT_POST_URL", p -> "1<|>ok<|> <|>0<|> <|>0<|>" + rows(-1, p.get("userId"), 0));
		h.put("POST_CONTENT_URL", p -> {
			// tid 0 with thread_type 1: the trading hub's thread of user thread_id, kept from its first opening
			Topic t = AppApi.parse(p.get("id")) == 0 && "1".equals(p.get("thread_type")) ? hubThread(AppApi.parse(p.get("thread_id")))
					: thread(AppApi.parse(p.get("id")));
			if (t == null) return "-1<|>帖子不存在";
			String me = p.get("userId");
			List<String> out = new ArrayList<String>();
			synchronized (this) {
				// the main floor, then the replies: sortType 1 oldest first, 2 newest (filterValue 1 most liked) first; filterType 1 the author's only;
				// showSelfOnly 1 (a quote's floor tapped): from floor id sid on, oldest first
				List<Floor> floors = new ArrayList<Floor>(t.floors.subList(1, t.floors.size()));
				int sid = AppApi.parse(p.get("showSelfOnly")) == 1 ? AppApi.parse(p.get("sid")) : 0, sort = sid > 0 ? 1 : AppApi.parse(p.get("sortType"));
				floors.removeIf(x -> x.id < sid);
				if (AppApi.parse(p.get("filterType")) == 1) floors.removeIf(x -> x.uid != t.uid);
				if (sort != 1) java.util.Collections.reverse(floors);
				if (sort != 1 && AppApi.parse(p.get("filterValue")) == 1) floors.sort((a, b) -> b.likes.size() - a.likes.size());
				floors.add(0, t.floors.get(0));
				for (Floor x : floors) {
					Floor q = x.rId == 0 ? null : floorById(x.rId, 2);
					out.add(f(x.id, column(t.cid), x.floorId, x.title, x.content, x.time, x.uid, name(x.uid), " ", x.likes.size(), t.floors.size() - 1,
							x.pics, x.likes.contains(me) ? 1 : 0, t.essence ? 1 : 0, api.favourite(me, "1:" + t.tid) ? 1 : 0, x.rId, q == null ? "" : name(q.uid),
							q == null ? "" : q.time, q == null ? 0 : q.floorId, q == null ? "" : q.content, t.uid,
							api.follows(me, String.valueOf(t.uid)) ? 1 : 0, t.threadType, t.threadId));
				}
			}
			return "1<|>ok<|>0<|> <|> <|>" + AppApi.join("<~>", out);
		});
		h.put("POST_COMMENT_URL", p -> {
			Topic t = thread(AppApi.parse(p.get("id")));
			if (t == null) return "-1<|>帖子不存在";
			synchronized (this) {
				Floor r = floor(t, AppApi.parse(p.get("userId")), p.get("content"), p.get("picurl"));
				r.rId = AppApi.parse(p.get("rid"));
			}
			return "1<|>评论成功";
		});
		// ?userId&type(1 thread, 2 reply)&tid: "1<|>ok<|> <|>liked<|>count"; ids that are no forum floor go to the
		// handler registered before (the expert circle's article and comments share the endpoint)
		AppApi.Handler otherLikes = h.get("LIKE_URL");
		h.put("LIKE_URL", p -> {
			Floor x = floorById(AppApi.parse(p.get("tid")), AppApi.parse(p.get("type")));
			if (x == null) return otherLikes == null ? "-1<|>帖子不存在" : otherLikes.handle(p);
			boolean on;
			int n;
			synchronized (this) {
				on = x.likes.add(p.get("userId")) || !x.likes.remove(p.get("userId"));
				n = x.likes.size();
			}
			return "1<|>ok<|> <|>" + (on ? 1 : 0) + "<|>" + n;
		});
		// ?uid&type&id (1 thread, 2 blog, 3 article): toggles the favourite; [2] "1"/"2" and [4] "1"/"0" tell the new state
		// (the expert circle's article, also sent as type 1, goes to the handler registered before)
		AppApi.Handler otherCollects = h.get("COLLECT_URL");
		h.put("COLLECT_URL", p -> {
			Boolean on = api.toggleFavourite(p.get("uid"), p.get("p2") + ":" + p.get("articleId"));
			if (on == null) return otherCollects == null ? "-1<|>内容不存在" : otherCollects.handle(p);
			return "1<|>" + (on ? "收藏成功<|>1" : "取消收藏<|>2") + "<|> <|>" + (on ? 1 : 0);
		});
		// ?uid&type&freeFlag&pageStart (the last id listed)&count: types 1 最新 and 2 热门 (most liked first) list all, newest
		// first; 3-8 that category's; [2] "1" while more follow
		h.put("tzgdListUrl", p -> {
			int free = AppApi.parse(p.get("freeFlag")), type = AppApi.parse(p.get("type")), count = AppApi.parse(p.get("p5"));
			List<String[]> tab = new ArrayList<String[]>();
			for (int i = ARTICLES.length - 1; i >= 0; i--) if (type <= 2 || CATEGORIES[i] == type) tab.add(ARTICLES[i]);
			if (type == 2) tab.sort((a, b) -> praises("1:" + b[0]).size() - praises("1:" + a[0]).size());
			List<String> rows = new ArrayList<String>();
			boolean past = AppApi.parse(p.get("pageStart")) == 0, more = false;
			for (String[] a : tab) {
				if (!past) {
					past = a[0].equals(p.get("pageStart"));
					continue;
				}
				boolean isFree = "0".equals(a[5]);
				if (free == 1 && !isFree || free == 2 && isFree) continue;
				if (count > 0 && rows.size() == count) {
					more = true;
					break;
				}
				// List rows carry a free flag in field 5 ("1" free), the detail carries the price.
				String[] row = a.clone();
				row[5] = isFree ? "1" : "0";
				rows.add(f((Object[]) row));
			}
			return "1<|>ok<|>" + (more ? 1 : 0) + "<|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		h.put("COMMENT_LIST_URL", p -> {
			String[] a = article(p.get("articleId"));
			if (a == null) return "-1<|>文章不存在";
			String comments;
			int count;
			synchronized (this) {
				List<String> c = articleComments.get(a[0]);
				count = c == null ? 0 : c.size();
				List<String> rows = new ArrayList<String>();
				if (c != null) for (String row : c) {
					String[] x = row.split("<\\^>", -1);
					x[9] = String.valueOf(praises("2:" + x[0]).size());
					x[10] = praises("2:" + x[0]).contains(p.get("uid")) ? "1" : "0";
					rows.add(f((Object[]) x));
				}
				comments = count == 0 ? " " : AppApi.join("<~>", rows);
			}
			if (AppApi.parse(p.get("pageOffset")) > 0) return "1<|>ok<|>0<|>" + count + "<|> ";
			boolean paid = bought(p.get("uid") + "," + a[0]);
			String me = p.get("uid");
			Set<String> likes = praises("1:" + a[0]), readers = praises("read:" + a[0]);
			synchronized (this) {
				readers.add(me);
			}
			// field 10, the count after the time: how many users have opened the article
			String detail = f(a[0], a[1], a[2], a[3], a[4], a[5], a[6], " ", " ", " ", readers.size(), likes.size(), paid ? 1 : 0, likes.contains(me) ? 1 : 0,
					api.favourite(me, "3:" + a[0]) ? 1 : 0);
			// the body goes to readers of a free article or of one they bought
			String[] body = BODIES[java.util.Arrays.asList(ARTICLES).indexOf(a)];
			return "1<|>ok<|>0<|>" + count + "<|>" + detail + "<|>" + f(body[0], "0".equals(a[5]) || paid ? body[1] : " ",
					"http://" + api.host + "/s/", "风险提示")
					+ "<|> <^> <|> <^>" + (api.follows(me, a[2]) ? 1 : 0) + "<^>0<|>" + comments + "<|> <|> ";
		});
		// A comment on an article (TzgdCommentActivity): uid, topic_id, comment_id (the comment replied to), content.
		h.put("POST_COMMENT", p -> {
			if (article(p.get("topic_id")) == null) return "-1<|>文章不存在";
			synchronized (this) {
				List<String> c = articleComments.get(p.get("topic_id"));
				if (c == null) articleComments.put(p.get("topic_id"), c = new ArrayList<String>());
				String[] q = null;
				for (String row : c) if (row.startsWith(p.get("comment_id") + "<^>")) q = row.split("<\\^>", -1);
				c.add(0, f(++nextId, p.get("uid"), name(p.get("uid")), " ", p.get("content"), now(), 0, q == null ? "" : q[2], q == null ? "" : q[4], 0, 0, 0));
			}
			return "1<|>评论成功";
		});
		// My (bought) articles, MyTzgdActivity: rows as the list's plus field 9, the audio flag.
		h.put("ARTICLE_LIST", p -> {
			List<String> rows = new ArrayList<String>();
			for (String[] a : ARTICLES) {
				if (!bought(p.get("uid") + "," + a[0]) || hidden.contains(p.get("uid") + "," + a[0])) continue;
				rows.add(f(a[0], a[1], a[2], a[3], a[4], "0".equals(a[5]) ? "1" : "0", a[6], a[7], " ", "0"));
			}
			return "1<|>ok<|>0<|> <|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// Buying an article: content is "uid,articleId" (AES); the price is taken from the user's coins.
		h.put("REWARD_URL", p -> {
			String[] ua = AppApi.plain(p.get("content")).split(",");
			String[] a = ua.length < 2 ? null : article(ua[1]);
			if (a == null) return "-1<|>文章不存在";
			AppApi.User u = api.user(ua[0]);
			int price = AppApi.parse(a[5]);
			synchronized (this) {
				if (u == null || u.coins < price) return "-5<|>赢家币不足，请先充值";
				u.coins -= price;
				bought.add(ua[0] + "," + a[0]);
			}
			return "1<|>购买成功";
		});
		// Like or unlike (praiseType 1 the article, 2 a comment, targetId its id): "1<|>msg<|>liked<|>count".
		h.put("PRAISE_URL", p -> {
			String key = p.get("praiseType") + ":" + p.get("targetId"), uid = p.get("uid");
			if (AppApi.parse(uid) <= 0) return "-99<|>请先登录";
			boolean on;
			int n;
			synchronized (this) {
				Set<String> s = praises(key);
				on = s.add(uid) || !s.remove(uid);
				n = s.size();
			}
			return "1<|>ok<|>" + (on ? 1 : 0) + "<|>" + n;
		});
		// A tip to the author: content "uid,articleId,amount" (AES), paid from the user's coins.
		h.put("REWARD_AMOUNT_URL", p -> {
			String[] ua = AppApi.plain(p.get("content")).split(",");
			if (ua.length < 3 || article(ua[1]) == null) return "-1<|>文章不存在";
			AppApi.User u = api.user(ua[0]);
			double amount = AppApi.parseDouble(ua[2]);
			if (amount <= 0) return "-1<|>金额错误";
			synchronized (api) {
				if (u == null || u.coins < amount) return "-5<|>赢家币不足，请先充值";
				u.coins -= (int) Math.ceil(amount);
			}
			return "1<|>打赏成功";
		});
		// The author page: header "uid<^>nick<^>avatar<^>sign<^>subscribed" and the author's articles.
		h.put("otherTzgdListUrl", p -> {
			String me = p.get("uid"), author = p.get("uid2");
			List<String> rows = new ArrayList<String>();
			String nick = "用户" + author;
			for (String[] a : ARTICLES) {
				if (!a[2].equals(author)) continue;
				nick = a[3];
				if (AppApi.parse(p.get("offset")) > 0) continue;
				String[] row = a.clone();
				row[5] = "0".equals(a[5]) ? "1" : "0";
				rows.add(f((Object[]) row));
			}
			return "1<|>ok<|>0<|>" + rows.size() + "<|>" + f(author, nick, " ", " ", api.follows(me, author) ? 1 : 0) + "<|>"
					+ (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
		});
		// My articles: the ids ("12,15,") leave the user's list; what was bought stays bought.
		h.put("DELETE_ARTICLES", p -> {
			String ids = p.get("ids") == null ? "" : p.get("ids");
			synchronized (this) {
				for (String id : ids.split(",")) if (!id.trim().isEmpty()) hidden.add(p.get("uid") + "," + id.trim());
			}
			return "1<|>删除成功";
		});
		// A picture for a post (multipart, one file a request): kept and served at /files/N; "1<|>msg<|>url".
		h.put("uploadPicUrl", p -> {
			String file = p.get("file");
			if (AppApi.parse(p.get("userId")) <= 0) return "-99<|>请先登录";
			if (file == null || file.isEmpty()) return "-1<|>上传失败";
			String n;
			synchronized (this) {
				n = String.valueOf(++nextId);
			}
			api.files.put(n, file.getBytes("ISO-8859-1"));
			return "1<|>上传成功<|>http://" + api.host + "/files/" + n;
		});
		// Editing a thread (ReEditPostActivity): only its author may.
		h.put("EDIT_POST_URL", p -> {
			Topic t = thread(AppApi.parse(p.get("id")));
			if (t == null) return "-1<|>帖子不存在";
			synchronized (this) {
				if (t.uid != AppApi.parse(p.get("userId"))) return "-1<|>只能编辑自己的帖子";
				Floor m = t.floors.get(0);
				if (p.get("title") != null) m.title = p.get("title");
				if (p.get("content") != null) m.content = p.get("content");
				api.titles.put("1:" + t.tid, m.title);
			}
			return "1<|>修改成功";
		});
	}

	/** "type:id" (1 article, 2 comment) -> the uids who liked it; "read:id" -> the uids who opened article id. */
	final Map<String, Set<String>> praises = new java.util.HashMap<String, Set<String>>();
	/** "uid,articleId" taken off the user's article list. */
	final Set<String> hidden = new HashSet<String>();

	private synchronized Set<String> praises(String key) {
		Set<String> s = praises.get(key);
		if (s == null) praises.put(key, s = new HashSet<String>());
		return s;
	}

	/** Blog 19 by blogger 7 (a blogger's list keeps ids of two digits or more); its comments: id, uid, nick, time, content, avatar (newest first). */
	static final String[] BLOG = {"19", "周末复盘", "市场回顾", Market.TODAY.minusDays(1).toString(), "7", "高手", " ",
			"本周指数震荡上行，成交温和放大，券商与半导体轮动领涨。下周关注年末资金面，仓位以五成为宜。"};
	final List<String> blogComments = new ArrayList<String>();
	/** Article id -> comments: id, uid, name, avatar, content, time, type 0, quoted name, quoted text, likes, liked, coins. */
	final Map<String, List<String>> articleComments = new java.util.HashMap<String, List<String>>();

	private void blogs(Map<String, AppApi.Handler> h) {
		// ?page&count: one section per blogger from 4, "initial<~>uid<~>name<~>avatar<~>new(1/0)"; [2] last page
		h.put("BLOGGER_LIST_URL", p -> "1<|>ok<|>1<|> " + (AppApi.parse(p.get("page")) > 1 ? ""
				: "<|>" + AppApi.join("<~>", java.util.Arrays.asList("G", BLOG[4], BLOG[5], BLOG[6], "0"))));
		// ?userId&bloggerId&listType&page&count: [2] the last page; list type 3 (one blogger's) puts the blogger's profile
		// "uid<~>nick<~>avatar<~>sign<~>subscribed<~>level" first on page 1; one blog a section
		h.put("BLOG_LIST_URL", p -> {
			String blogger = p.get("bloggerId");
			boolean mine = "3".equals(p.get("listType")), page1 = AppApi.parse(p.get("page")) <= 1;
			String profile = mine && page1 ? AppApi.join("<~>", java.util.Arrays.asList(blogger, name(blogger), " ",
					BLOG[4].equals(blogger) ? BLOG[2] : " ", api.follows(p.get("userId"), blogger) ? "1" : "0", "博主")) + "<|>" : "";
			return !page1 ? "1<|>ok<|>1<|> " : "1<|>ok<|>1<|> <|>" + profile + (mine && !BLOG[4].equals(blogger) ? " "
					: AppApi.join("<~>", java.util.Arrays.asList(BLOG[0], BLOG[1], BLOG[2], BLOG[3], " ", " ", BLOG[6],
					api.favourite(p.get("userId"), "2:" + BLOG[0]) ? "1" : "0")));
		});
		// ?uid (the blogger)&userId: 订阅 toggles following the blogger, "[3] 1" now subscribed
		h.put("SUBSCRIBE_URL", api.handlers.get("FOLLOW_URL"));
		// the kept blog, else the asking user's notice of that number (the 通知 page opens a notice as a blog)
		h.put("BLOG_DETAIL_URL", p -> {
			String[] b = BLOG[0].equals(p.get("blogId")) ? BLOG : notice(p.get("userId"), p.get("blogId"));
			if (b == null) return "-1<|>博文不存在";
			String comments;
			synchronized (this) {
				comments = b != BLOG || blogComments.isEmpty() ? " " : AppApi.join("<~>", blogComments);
			}
			if (AppApi.parse(p.get("page")) > 1) return "1<|>ok<|>1<|> <|>" + comments;
			return "1<|>ok<|>1<|> <|>" + AppApi.join("<~>", java.util.Arrays.asList(b[4], b[5], b[6], b[1], b[3],
					b[7], api.favourite(p.get("userId"), "2:" + b[0]) ? "1" : "0", api.follows(p.get("userId"), b[4]) ? "1" : "0"))
					+ "<|>" + comments;
		});
		h.put("BLOG_COMMENT_URL", p -> {
			if (!BLOG[0].equals(p.get("id"))) return "-1<|>博文不存在";
			String row;
			synchronized (this) {
				row = f(++nextId, p.get("userId"), name(p.get("userId")), now(), p.get("con"), " ");
				blogComments.add(0, row);
			}
			return "1<|>评论成功<|> <|> <|>" + row;
		});
	}

	/** uid's notice number id as a blog (BLOG's fields: by its sender, its text the body), read from the 通知 page's rows; else null. */
	private String[] notice(String uid, String id) throws Exception {
		Map<String, String> q = new java.util.LinkedHashMap<String, String>();
		q.put("userId", uid);
		q.put("p2", "0");
		q.put("pageNum", "1");
		q.put("p4", String.valueOf(Integer.MAX_VALUE));
		for (Object o : com.alibaba.fastjson.JSON.parseArray(api.route("MSG_NOTICE_URL", q))) {
			String[] n = ((com.alibaba.fastjson.JSONObject) o).getString("f_2").split("<\\^>", -1);
			if (n[2].equals(id)) return new String[]{id, n[1], " ", ((com.alibaba.fastjson.JSONObject) o).getString("f_3"), "0", n[1], n[0], n[3]};
		}
		return null;
	}

	/** The time of writing: the stand-in's today and the clock's hour and minute. */
	String now() {
		return api.today + " " + java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
	}

	/** A column's name: the forum's columns and the activity column; a trading hub hangs on none. */
	static String column(int cid) {
		for (String[] c : COLUMNS) if (AppApi.parse(c[0]) == cid) return c[1];
		return cid == ACTIVITIES ? "有奖活动" : "";
	}

	/** The name the stand-in holds for uid: the user's nickname, the blogger's, else a plain one. */
	String name(Object uid) {
		AppApi.User u = api.user(String.valueOf(uid));
		if (u != null) return u.nick;
		return BLOG[4].equals(String.valueOf(uid)) ? BLOG[5] : "用户" + uid;
	}

	private synchronized boolean bought(String key) {
		return bought.contains(key);
	}

	private String[] article(String id) {
		for (String[] a : ARTICLES) if (a[0].equals(id)) return a;
		return null;
	}

	/** A kept thread the stand-in starts with; an activity's end date goes in its time. */
	private Topic seed(int cid, int uid, String title, String content, String end) {
		Topic t = new Topic();
		t.tid = ++nextId;
		t.cid = cid;
		t.uid = uid;
		floor(t, uid, content, "").title = title;
		t.floors.get(0).time = end.trim().isEmpty() ? t.floors.get(0).time : end;
		threads.add(t);
		api.titles.put("1:" + t.tid, title);
		return t;
	}

	private Floor floor(Topic t, int uid, String content, String pics) {
		Floor x = new Floor();
		x.floorId = t.floors.size();
		// The main floor carries the thread id (the app likes, collects and replies by it).
		x.id = x.floorId == 0 ? t.tid : ++nextId;
		x.uid = uid;
		x.tid = t.tid;
		x.content = content == null ? "" : content;
		x.pics = pics == null ? "" : pics;
		x.time = now();
		t.floors.add(x);
		return x;
	}

	/** User uid's trading-hub thread (thread type 1), started with the user's name when first opened. */
	private synchronized Topic hubThread(int uid) {
		for (Topic t : threads) if (t.threadType == 1 && t.threadId == uid && t.cid == 0) return t;
		if (uid <= 0) return null;
		Topic t = seed(0, uid, name(uid) + "的模拟炒股", "", " ");
		t.threadType = 1;
		t.threadId = uid;
		return t;
	}

	private synchronized Topic thread(int tid) {
		for (Topic t : threads) if (t.tid == tid) return t;
		return null;
	}

	/** type 1: the thread's main floor (tid = thread id); otherwise a reply's own id. */
	private synchronized Floor floorById(int id, int type) {
		for (Topic t : threads) {
			if (type == 1 && t.tid == id) return t.floors.get(0);
			for (Floor x : t.floors) if (type != 1 && x.id == id) return x;
		}
		return null;
	}

	/** filter 2: by each thread's newest floor (floor ids grow as floors are written), newest first; 3: essence only. */
	private synchronized String rows(int cid, String me, int filter) {
		List<String> out = new ArrayList<String>();
		List<Topic> list = new ArrayList<Topic>(threads);
		if (filter == 2) list.sort((a, b) -> b.floors.get(b.floors.size() - 1).id - a.floors.get(a.floors.size() - 1).id);
		for (Topic t : list) {
			if (cid >= 0 && t.cid != cid || cid < 0 && t.cid == ACTIVITIES || filter == 3 && !t.essence) continue;
			Floor m = t.floors.get(0);
			out.add(f(t.tid, m.title, m.content, m.time, m.uid, name(m.uid), " ", m.likes.size(), t.floors.size() - 1, m.pics,
					t.essence ? 1 : 0, m.likes.contains(me) ? 1 : 0));
		}
		// An empty list still sends its section (the app reads it by index).
		return out.isEmpty() ? " " : AppApi.join("<~>", out);
	}
}
