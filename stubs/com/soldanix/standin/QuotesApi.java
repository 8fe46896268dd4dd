/*
 * Stand-in for the quote part's API members on the app server (market home, rankings, sectors,
 * strategy stock-picking, the IPO centre, F10 pages, the minute chart's ticker, users' notes on
 * stocks), computed from the stand-in Market's stocks and new issues; it keeps the notes and the
 * strategy subscriptions (never paid here).
 * AppApi loads it by name.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class QuotesApi {

	public static void register(final AppApi api) throws Exception {
		final Market market = api.market();
		// the paid strategies, as checkout (target type 11) names and prices them
		for (int id = 1; id <= STRATEGIES.length; id++) {
			if (paid(id)) api.products.put("11:" + id, new String[]{STRATEGIES[id - 1][0], STRATEGIES[id - 1][4], "R3"});
		}

		// status, message, indices, industries, concepts, gainers, losers, 5-minute movers, 5-day movers
		api.handlers.put("HUSHEN_MARKET", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> idx = new ArrayList<String>(), up = new ArrayList<String>(), down = new ArrayList<String>();
				List<Market.Stock> stocks = byRate(market, false);
				for (Market.Stock s : market.all()) {
					if (s.index) idx.add(f(s.name, p2(market.now(s)), p2(market.now(s) - s.prevClose), p2(rate(market, s)), "" + s.code));
				}
				for (Market.Stock s : stocks) {
					up.add(f(s.name, String.format("%06d", s.code % 1000000), p2(market.now(s)), p2(rate(market, s))));
				}
				for (Market.Stock s : byRate(market, true)) {
					down.add(f(s.name, String.format("%06d", s.code % 1000000), p2(market.now(s)), p2(rate(market, s))));
				}
				List<String> industries = new ArrayList<String>(), concepts = new ArrayList<String>();
				for (int[] sector : sectors(market, 0, false)) {
					Market.Stock lead = leader(market, sector);
					industries.add(f("" + sector[0], SECTOR_NAMES[sector[0]], "", "", "", "", p2(sectorRate(market, sector)), "",
							lead.name, "", p2(market.now(lead)), p2(rate(market, lead))));
				}
				for (int[] sector : sectors(market, 1, false)) {
					concepts.add(f("" + sector[0], SECTOR_NAMES[sector[0]], "", "", "", "", p2(sectorRate(market, sector))));
				}
				return "1<|><|>" + AppApi.join("<~>", idx) + "<|>" + AppApi.join("<~>", industries) + "<|>" + AppApi.join("<~>", concepts) + "<|>"
						+ AppApi.join("<~>", up) + "<|>" + AppApi.join("<~>", down) + "<|>"
						+ movers(market, false) + "<|>" + movers(market, true);
			}
		});

		// rankings (Rankinglist: ?stockCode=market list&period=sort column 1 code, 2 price, 3 change
		// &page=page from 0&enabled=A up, D down&count&kind). kind 0: records "code,name,price,rate"
		// joined by "|", 20 a page (list 1 starts with the page count); kind 1: "1<|><|><|><|>" and the
		// whole list's codes joined by ",". Six-digit codes; the screen adds the market.
		// Without kind it is the IPO centre's recent new stocks (NewStockListFragment, count 0: status,
		// message, pages, -, rows code with its market^name^price^-^change%, by change; count 1: the
		// codes joined by ",", the list a tapped row opens the stock screen with).
		api.handlers.put("RANK_LIST_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				if (!p.containsKey("kind")) {
					List<String> rows = new ArrayList<String>(), codes = new ArrayList<String>();
					for (Market.Stock s : byRate(market, false)) {
						if (!listedIssue(market, s)) continue;
						rows.add(f("" + s.code, s.name, p2(market.now(s)), "", p2(rate(market, s))));
						codes.add("" + s.code);
					}
					return "1".equals(p.get("count")) ? "1<|><|><|><|>" + AppApi.join(",", codes)
							: "1<|><|>1<|><|>" + AppApi.join("<~>", rows);
				}
				final int list = AppApi.parse(p.get("stockCode")), column = AppApi.parse(p.get("period"));
				final boolean up = "A".equals(p.get("enabled"));
				List<Market.Stock> stocks = new ArrayList<Market.Stock>();
				for (Market.Stock s : market.all()) if (inList(s, list)) stocks.add(s);
				Collections.sort(stocks, new Comparator<Market.Stock>() {
					@Override
					public int compare(Market.Stock a, Market.Stock b) {
						int c = column == 1 ? a.shortCode().compareTo(b.shortCode())
								: column == 2 ? Float.compare(market.now(a), market.now(b)) : Float.compare(rate(market, a), rate(market, b));
						return up ? c : -c;
					}
				});
				List<String> rows = new ArrayList<String>();
				if ("1".equals(p.get("kind"))) {
					for (Market.Stock s : stocks) rows.add(s.shortCode());
					return "1<|><|><|><|>" + AppApi.join(",", rows);
				}
				if (list == 1) rows.add("" + (stocks.size() + 19) / 20);
				int from = AppApi.parse(p.get("page")) * 20;
				for (Market.Stock s : stocks.subList(Math.min(from, stocks.size()), Math.min(from + 20, stocks.size()))) {
					rows.add(s.shortCode() + "," + s.name + "," + p2(market.now(s)) + "," + p2(rate(market, s)));
				}
				return AppApi.join("|", rows);
			}
		});

		// hot industries (type 0) / concepts (type 1), ?type&order (0 falling, 1 rising change)&page&size:
		// status, message, page count, -, rows (id, name, -, -, -, -, change% [6], -, leader [8])
		api.handlers.put("MARKET_TYPE_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> rows = new ArrayList<String>();
				for (int[] sector : sectors(market, AppApi.parse(p.get("type")), "1".equals(p.get("order")))) {
					rows.add(f("" + sector[0], SECTOR_NAMES[sector[0]], "", "", "", "", p2(sectorRate(market, sector)), "",
							leader(market, sector).name));
				}
				return "1<|><|>1<|><|>" + (rows.isEmpty() ? " " : AppApi.join("<~>", rows));
			}
		});

		// one sector's stocks, ?typeId&order&page&size&p5: p5 0 rows (code with its market, name, price,
		// -, change%) sorted by change; p5 1 "1<|><|><|><|>" and the codes joined by "," (the list a
		// tapped row opens the stock screen with)
		api.handlers.put("MARKET_TYPE_DETAIL_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				int id = AppApi.parse(p.get("typeId"));
				if (id < 1 || id >= SECTORS.length) return "0<|>板块不存在";
				final boolean up = "1".equals(p.get("order"));
				List<Market.Stock> members = new ArrayList<Market.Stock>();
				for (int i = 2; i < SECTORS[id].length; i++) members.add(market.find("" + SECTORS[id][i]));
				Collections.sort(members, new Comparator<Market.Stock>() {
					@Override
					public int compare(Market.Stock a, Market.Stock b) {
						int c = Float.compare(rate(market, a), rate(market, b));
						return up ? c : -c;
					}
				});
				List<String> rows = new ArrayList<String>();
				if ("1".equals(p.get("p5"))) {
					for (Market.Stock s : members) rows.add("" + s.code);
					return "1<|><|><|><|>" + AppApi.join(",", rows);
				}
				for (Market.Stock s : members) rows.add(f("" + s.code, s.name, p2(market.now(s)), "", p2(rate(market, s))));
				return "1<|><|>1<|><|>" + AppApi.join("<~>", rows);
			}
		});

		// strategy picks (StrategyStockActivity): status, message, more-pages flag, items "<~>", page
		// token; an item is id, type, name, labels "<*>", updated, grid flag, unlocked flag, then
		// stocks "code<*>name<*>income". p3 0: every strategy; 1: the ones the user subscribed.
		api.handlers.put("COPY_POPULAR", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				String uid = p.get("userId");
				List<String> items = new ArrayList<String>();
				for (int id = 1; id <= STRATEGIES.length; id++) {
					boolean open = unlocked(uid, id);
					if ("1".equals(p.get("p3")) && !(open && paid(id))) continue;
					List<String> fields = new ArrayList<String>();
					Collections.addAll(fields, "" + id, STRATEGIES[id - 1][1], STRATEGIES[id - 1][0], STRATEGIES[id - 1][2],
							hhmm(market), paid(id) ? "1" : "0", open ? "1" : "0");
					for (Market.Stock s : picks(market, id)) {
						fields.add(s.shortCode() + "<*>" + s.name + "<*>" + p2(rate(market, s)));
					}
					items.add(AppApi.join("<^>", fields));
				}
				return "1<|>ok<|>0<|>" + AppApi.join("<~>", items) + "<|>1";
			}
		});

		// a subscribed strategy's page (StrategyStockCostActivity, ?userId&type=id&page): status,
		// message, more, strategy (id, name, description, labels, type, -, intro, share link, image),
		// subscription (open flag, -, -, renew flag, days left), chart "day#strategy%#index%" "<*>",
		// index (day, price, change%), picks (date, then code^name^price^change% rows, six-digit codes, "<~>"),
		// price (price, unit, days, intro), the chart's index name. Not subscribed: open flag 0, no picks.
		api.handlers.put("STRATEGY_STOCK_LIST_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				int id = AppApi.parse(p.get("type"));
				if (id < 1 || id > STRATEGIES.length) return "0<|>策略不存在";
				String[] st = STRATEGIES[id - 1];
				boolean open = unlocked(p.get("userId"), id);
				String info = f("" + id, st[0], st[3], st[2], st[1], "", st[3], "", "");
				String sub = open ? f("1", "", "", "0", paid(id) ? "" + DAYS : "0") : f("0", "", "", "0", "0");
				List<String> rows = new ArrayList<String>();
				if (open) {
					rows.add(api.today.substring(5));
					for (Market.Stock s : picks(market, id)) rows.add(f(s.shortCode(), s.name, p2(market.now(s)), p2(rate(market, s))));
				}
				return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", info, sub, open ? chart(market, id) : "",
						indexNow(api), AppApi.join("<~>", rows), f(st[4], "月", "" + DAYS, st[3]), INDEX_NAME));
			}
		});

		// whether the user gets notices of a strategy's new picks ([5] "1" hides the prompt); nothing
		// in the app turns them on, so the prompt shows
		api.handlers.put("STRATEGY_NOTIFY_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				return "1<|><|><|><|><|>0";
			}
		});

		// a free or subscribed strategy's stocks (MarketStrategyStockActivity, ?userId&type&page):
		// status, message, more, strategy (id, name, description, labels), -, -, index (day, price,
		// change%), rows code^name^price^change% (code with its market, as the row's click reads it)
		api.handlers.put("MARKET_STRATEGY_STOCK_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				int id = AppApi.parse(p.get("type"));
				if (id < 1 || id > STRATEGIES.length) return "0<|>策略不存在<|>0";
				if (!unlocked(p.get("userId"), id)) return "0<|>订阅后查看<|>0";
				String[] st = STRATEGIES[id - 1];
				List<String> rows = new ArrayList<String>();
				for (Market.Stock s : picks(market, id)) rows.add(f("" + s.code, s.name, p2(market.now(s)), p2(rate(market, s))));
				return AppApi.join("<|>", java.util.Arrays.asList("1", "", "0", f("" + id, st[0], st[3], st[2]), "", "",
						indexNow(api), AppApi.join("<~>", rows)));
			}
		});

		// the ticker above the minute chart (?p1=22): status, message, items (type, -, text, -,
		// target; type 9 opens simulated trading), seconds per item: the day's biggest riser and faller
		api.handlers.put("TICKER_URL_FORMAT", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> items = new ArrayList<String>();
				List<Market.Stock> up = byRate(market, false);
				Market.Stock top = up.get(0), last = up.get(up.size() - 1);
				items.add(f("9", "", top.name + " 涨幅 " + p2(rate(market, top)) + "%，模拟交易试一试", "", "0"));
				items.add(f("9", "", last.name + " 涨幅 " + p2(rate(market, last)) + "%，模拟交易试一试", "", "0"));
				return "1<|><|>" + AppApi.join("<~>", items) + "<|>5";
			}
		});

		// a user's note on a stock (QM_MainActivity, ?userId&refreshIntervalMs=code): status,
		// message, the note ("0" for none)
		api.handlers.put("STOCK_REMARK_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				String note = note(p.get("userId") + "/" + p.get("refreshIntervalMs"));
				return "1<|><|>" + (note == null ? "0" : note);
			}
		});

		// saves the note (QM_EditBeizhuActivity, ?userId&code, POST content; empty removes it)
		api.handlers.put("editBeizhuUrl", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				String uid = p.get("userId");
				if (uid == null || uid.isEmpty()) return "0<|>请先登录";
				String content = p.get("content") == null ? "" : p.get("content").trim();
				if (content.length() > 300) return "0<|>备注最多300字";
				setNote(uid + "/" + p.get("code"), content);
				return "1<|>保存成功";
			}
		});

		// the IPO centre's calendar page (nsPageUrl): the new issues the stand-in keeps, by subscription day
		api.handlers.put("nsPageUrl", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				StringBuilder b = new StringBuilder("<table><tr><th>申购日</th><th>名称</th><th>申购代码</th><th>发行价</th><th>上市日</th><th>现价</th></tr>");
				for (Market.Issue i : market.issues()) {
					Market.Stock s = i.listDate > 0 ? market.find("" + i.code) : null;
					b.append(String.format("<tr><td>%d</td><td>%s</td><td>%s</td><td>%.2f</td><td>%s</td><td>%s</td></tr>", i.subscribeDate,
							i.name, i.applyCode, i.price, i.listDate > 0 ? "" + i.listDate : "待定", s == null ? "未上市" : p2(market.now(s))));
				}
				return QuoteFiles.page("新股日历", b.append("</table>").toString());
			}
		});

		// F10 (F10TabFragment, ?stockCode=the code with its market): a small page a tab, from the stock asked for
		String[] f10 = {"F10_SUMMARY_URL", "F10_FINANCE_URL", "F10_HOLDER_URL", "F10_NOTICE_URL", "F10_NEWS_URL", "F10_REPORT_URL"};
		for (int t = 0; t < f10.length; t++) {
			final int tab = t;
			api.handlers.put(f10[t], new AppApi.Handler() {
				@Override
				public String handle(Map<String, String> p) {
					Market.Stock s = market.find(p.get("stockCode"));
					return s == null ? null : f10(api, s, tab);
				}
			});
		}

		// global indices: status, message, rows (name, point, change, change%); each walks from its
		// last close with the stand-in market's clock (the market holds only A-shares)
		api.handlers.put("GLOBAL_QUOTE_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				String[] names = {"道琼斯", "纳斯达克", "恒生指数"};
				float[] closes = {34000f, 14000f, 17000f};
				List<String> rows = new ArrayList<String>();
				for (int i = 0; i < names.length; i++) {
					java.util.Random r = new java.util.Random(names[i].hashCode());
					float v = closes[i];
					for (int m = 0; m <= market.clock(); m++) v += v * (r.nextFloat() - 0.5f) * 0.002f;
					rows.add(f(names[i], p2(v), p2(v - closes[i]), p2((v - closes[i]) * 100f / closes[i])));
				}
				return "1<|>ok<|>" + AppApi.join("<~>", rows);
			}
		});
	}

	static boolean listedIssue(Market market, Market.Stock s) {
		for (Market.Issue i : market.issues()) if (i.code == s.code && i.listDate > 0) return true;
		return false;
	}

	/** An F10 tab's page: 0 summary, 1 finance, 2 holders, 3 notices, 4 news, 5 reports. */
	static String f10(AppApi api, Market.Stock s, int tab) {
		Market market = api.market();
		String name = s.name + "(" + s.shortCode() + ")";
		float now = market.now(s), shares = s.volume[0] * 5000; // circulating shares (the quote file's Point2 sends them in lots)
		List<float[]> days = market.days(s, 20);
		float change20 = (days.get(19)[4] - days.get(0)[1]) * 100f / days.get(0)[1];
		switch (tab) {
		case 0:
			return QuoteFiles.page("公司概况", String.format("<p>%s</p><p>上市地点：%s</p><p>流通股本：%.2f亿股</p><p>流通市值：%.2f亿元</p>",
					name, s.code >= 1000000 ? "深圳证券交易所" : "上海证券交易所", shares / 1e8f, shares * now / 1e8f));
		case 1:
			return QuoteFiles.page("财务数据", String.format("<p>%s</p><p>每股收益：%.3f元</p><p>每股净资产：%.2f元</p><p>市盈率：%.2f</p><p>市净率：%.2f</p>",
					name, s.eps, s.bookValue, now / s.eps, now / s.bookValue));
		case 2:
			return QuoteFiles.page("股东研究", String.format("<p>%s</p><p>股东户数：%d户</p><p>户均持股：%.0f股</p>",
					name, s.holders, shares / s.holders));
		case 3: {
			StringBuilder b = new StringBuilder("<p>" + name + "</p>");
			for (int i = days.size() - 1; i >= days.size() - 3; i--) {
				float[] d = days.get(i);
				b.append(String.format("<p>%d 交易提示：收盘%.2f元，涨跌幅%.2f%%</p>", Market.date(d[0]), d[4], (d[4] - days.get(i - 1)[4]) * 100f / days.get(i - 1)[4]));
			}
			return QuoteFiles.page("公司公告", b.toString());
		}
		case 4:
			return QuoteFiles.page("新闻资讯", String.format("<p><a href=\"http://%s/softnews/show_api.php?m=0&id=%d\">%s 现价%.2f元 涨跌幅%.2f%%</a></p>",
					api.host, s.code, s.name, now, rate(market, s)));
		default:
			return QuoteFiles.page("研究报告", String.format("<p>%s</p><p>近20个交易日涨跌幅%.2f%%，%s</p>", name, change20,
					change20 >= 0 ? "走势强于持平" : "走势弱于持平"));
		}
	}

	/** Sectors by id: {id, 0 industry / 1 concept, member codes (market * 1000000 + code)...}. */
	static final int[][] SECTORS = {{0, -1}, {1, 0, 600000, 600036, 1000001}, {2, 0, 601318}, {3, 0, 600519}, {4, 0, 1000002},
			{5, 0, 1300750}, {6, 1, 600000, 600036, 601318, 1000001}, {7, 1, 1300750}, {8, 1, 600519, 1000002}};
	static final String[] SECTOR_NAMES = {"", "银行", "保险", "白酒", "房地产", "电池", "金融科技", "新能源", "消费"};

	/** The sectors of a kind, by their mean change (falling first unless rising). */
	static List<int[]> sectors(final Market market, int kind, final boolean rising) {
		List<int[]> out = new ArrayList<int[]>();
		for (int[] sector : SECTORS) if (sector[1] == kind) out.add(sector);
		Collections.sort(out, new Comparator<int[]>() {
			@Override
			public int compare(int[] a, int[] b) {
				int c = Float.compare(sectorRate(market, a), sectorRate(market, b));
				return rising ? c : -c;
			}
		});
		return out;
	}

	static float sectorRate(Market market, int[] sector) {
		float sum = 0;
		for (int i = 2; i < sector.length; i++) sum += rate(market, market.find("" + sector[i]));
		return sum / (sector.length - 2);
	}

	static Market.Stock leader(Market market, int[] sector) {
		Market.Stock best = null;
		for (int i = 2; i < sector.length; i++) {
			Market.Stock s = market.find("" + sector[i]);
			if (best == null || rate(market, s) > rate(market, best)) best = s;
		}
		return best;
	}

	/** Strategies: name, type, labels "<*>", description, monthly price ("0" free). */
	static final String[][] STRATEGIES = {
			{"龙头追踪", "短线", "涨幅<*>强势", "当日涨幅居前的股票", "99"},
			{"放量突破", "中线", "放量", "当日成交量居前的股票", "0"}};
	static final int DAYS = 30;
	static final String INDEX_NAME = "上证指数";
	/** "uid/strategy id" subscribed: payment never succeeds here, so only a test adds to it. */
	static final java.util.Set<String> subscriptions = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
	/** "uid/code" -> the user's note on the stock. */
	private static final Map<String, String> notes = new java.util.HashMap<String, String>();

	static boolean paid(int id) {
		return !"0".equals(STRATEGIES[id - 1][4]);
	}

	static boolean unlocked(String uid, int id) {
		return !paid(id) || subscriptions.contains(uid + "/" + id);
	}

	static synchronized String note(String key) {
		return notes.get(key);
	}

	static synchronized void setNote(String key, String text) {
		if (text.isEmpty()) notes.remove(key);
		else notes.put(key, text);
	}

	/** A strategy's three picks: the biggest risers (1) or the most traded (2). */
	static List<Market.Stock> picks(final Market market, int id) {
		List<Market.Stock> list = byRate(market, false);
		if (id == 2) {
			Collections.sort(list, new Comparator<Market.Stock>() {
				@Override
				public int compare(Market.Stock a, Market.Stock b) {
					return Float.compare(market.volume(b), market.volume(a));
				}
			});
		}
		return list.subList(0, Math.min(3, list.size()));
	}

	/** The picks' and the index's change over the last five days, in whole percent. */
	static String chart(Market market, int id) {
		Market.Stock index = market.find("sh000001");
		List<float[]> idx = market.days(index, 6);
		List<List<float[]>> bars = new ArrayList<List<float[]>>();
		for (Market.Stock s : picks(market, id)) bars.add(market.days(s, 6));
		List<String> points = new ArrayList<String>();
		for (int d = 1; d < 6; d++) {
			float sum = 0;
			for (List<float[]> b : bars) sum += (b.get(d)[4] - b.get(0)[4]) * 100f / b.get(0)[4];
			float ix = (idx.get(d)[4] - idx.get(0)[4]) * 100f / idx.get(0)[4];
			int date = Market.date(idx.get(d)[0]);
			points.add(String.format("%02d-%02d", date / 100 % 100, date % 100) + "<#>" + p2(sum / bars.size()) + "<#>" + p2(ix));
		}
		return AppApi.join("<*>", points);
	}

	static String indexNow(AppApi api) {
		Market.Stock index = api.market().find("sh000001");
		return f(api.today.substring(5), p2(api.market().now(index)), p2(rate(api.market(), index)) + "%");
	}

	static String hhmm(Market market) {
		int t = Market.time(market.clock());
		return String.format("%02d:%02d", t / 10000, t / 100 % 100);
	}

	/**
	 * Rankinglist's lists: 0 Shanghai indices, 1 Shenzhen indices, 2 all A shares, 4 Shanghai A, 5
	 * Shenzhen A, 8 ChiNext (300), 9 SME board (002); 3, 6, 7 are B shares, which the market has none of.
	 */
	static boolean inList(Market.Stock s, int list) {
		boolean sz = s.code >= 1000000;
		int six = s.code % 1000000;
		switch (list) {
		case 0: return s.index && !sz;
		case 1: return s.index && sz;
		case 2: return !s.index;
		case 4: return !s.index && !sz;
		case 5: return !s.index && sz;
		case 8: return !s.index && sz && six / 1000 == 300;
		case 9: return !s.index && sz && six / 1000 >= 2 && six / 1000 < 5;
		default: return false;
		}
	}

	/**
	 * The biggest risers over the last five minutes (or five days): code, name, price, the change
	 * over that window in percent.
	 */
	static String movers(final Market market, boolean days) {
		final Map<Market.Stock, Float> change = new java.util.HashMap<Market.Stock, Float>();
		List<Market.Stock> list = byRate(market, false);
		for (Market.Stock s : list) {
			float before;
			if (days) {
				before = market.days(s, 5).get(0)[4];
			} else {
				synchronized (market) {
					before = s.price[Math.max(0, market.clock() - 5)];
				}
			}
			change.put(s, (market.now(s) - before) * 100f / before);
		}
		Collections.sort(list, new Comparator<Market.Stock>() {
			@Override
			public int compare(Market.Stock a, Market.Stock b) {
				return Float.compare(change.get(b), change.get(a));
			}
		});
		List<String> rows = new ArrayList<String>();
		for (Market.Stock s : list) rows.add(f("" + s.code, s.name, p2(market.now(s)), p2(change.get(s))));
		return AppApi.join("<~>", rows);
	}

	static List<Market.Stock> byRate(final Market market, final boolean ascending) {
		List<Market.Stock> list = new ArrayList<Market.Stock>();
		for (Market.Stock s : market.all()) if (!s.index) list.add(s);
		Collections.sort(list, new Comparator<Market.Stock>() {
			@Override
			public int compare(Market.Stock a, Market.Stock b) {
				int c = Float.compare(rate(market, a), rate(market, b));
				return ascending ? c : -c;
			}
		});
		return list;
	}

	static float rate(Market market, Market.Stock s) {
		return (market.now(s) - s.prevClose) * 100f / s.prevClose;
	}

	static String p2(float v) {
		return String.format("%.2f", v);
	}

	static String f(String... fields) {
		List<String> l = new ArrayList<String>();
		Collections.addAll(l, fields);
		return AppApi.join("<^>", l);
	}
}
