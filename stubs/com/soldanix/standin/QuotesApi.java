/*
 * Stand-in for the quote part's API members on the app server (market home lists and rankings),
 * computed from the stand-in Market's stocks. AppApi loads it by name.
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

		// status, message, indices, industries, concepts, gainers, losers, 5-minute movers, 5-day movers
		api.handlers.put("HUSHEN_MARKET", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> idx = new ArrayList<String>(), up = new ArrayList<String>(), down = new ArrayList<String>();
				List<String> movers = new ArrayList<String>();
				List<Market.Stock> stocks = byRate(market, false);
				for (Market.Stock s : market.all()) {
					if (s.index) idx.add(f(s.name, p2(market.now(s)), p2(market.now(s) - s.prevClose), p2(rate(market, s)), "" + s.code));
				}
				for (Market.Stock s : stocks) {
					up.add(f(s.name, String.format("%06d", s.code % 1000000), p2(market.now(s)), p2(rate(market, s))));
					movers.add(f("" + s.code, s.name, p2(market.now(s)), p2(rate(market, s))));
				}
				for (Market.Stock s : byRate(market, true)) {
					down.add(f(s.name, String.format("%06d", s.code % 1000000), p2(market.now(s)), p2(rate(market, s))));
				}
				Market.Stock lead = stocks.get(0);
				String industry = f("1", "银行", "", "", "", "", p2(rate(market, lead)), "", lead.name, "", p2(market.now(lead)), p2(rate(market, lead)));
				String concept = f("2", "金融科技", "", "", "", "", p2(rate(market, lead)));
				return "1<|><|>" + AppApi.join("<~>", idx) + "<|>" + industry + "<|>" + concept + "<|>"
						+ AppApi.join("<~>", up) + "<|>" + AppApi.join("<~>", down) + "<|>"
						+ AppApi.join("<~>", movers) + "<|>" + AppApi.join("<~>", movers);
			}
		});

		// rankings: records "code,name,price,rate" joined by "|", descending by change ("D") or ascending
		api.handlers.put("RANK_LIST_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> rows = new ArrayList<String>();
				for (Market.Stock s : byRate(market, "A".equals(p.get("enabled")))) {
					rows.add(s.code + "," + s.name + "," + p2(market.now(s)) + "," + p2(rate(market, s)));
				}
				return AppApi.join("|", rows);
			}
		});
		// hot industries / concepts: status, message, page count, -, rows (id, name, ..., change% [6], -, leader [8])
		api.handlers.put("MARKET_TYPE_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				Market.Stock lead = byRate(market, false).get(0);
				String bank = f("1", "银行", "", "", "", "", p2(rate(market, lead)), "", lead.name);
				String insurance = f("2", "保险", "", "", "", "", "0.00", "", "中国平安");
				return "1<|><|>1<|><|>" + bank + "<~>" + insurance;
			}
		});

		// one industry's stocks: status, message, page count, -, rows (code, name, price, -, change%)
		api.handlers.put("MARKET_TYPE_DETAIL_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> rows = new ArrayList<String>();
				for (Market.Stock s : byRate(market, false)) {
					rows.add(f("" + s.code, s.name, p2(market.now(s)), "", p2(rate(market, s))));
				}
				return "1<|><|>1<|><|>" + AppApi.join("<~>", rows);
			}
		});

		// strategy picks: status, message, more-pages flag, items "<~>", page token; an item is
		// id, type, name, labels "<*>", updated, flags, then stocks "code<*>name<*>income"
		api.handlers.put("COPY_POPULAR", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				List<String> fields = new ArrayList<String>();
				Collections.addAll(fields, "1", "短线", "龙头追踪", "放量<*>突破", market.clock() > 0 ? "2026-12-17" : "-", "1", "1");
				for (Market.Stock s : byRate(market, false)) {
					fields.add(String.format("%06d", s.code % 1000000) + "<*>" + s.name + "<*>" + p2(rate(market, s)));
				}
				return "1<|>ok<|>0<|>" + AppApi.join("<^>", fields) + "<|>1";
			}
		});

		// global indices: status, message, rows (name, point, change, change%); fixed figures, the
		// stand-in market holds only A-shares
		api.handlers.put("GLOBAL_QUOTE_URL", new AppApi.Handler() {
			@Override
			public String handle(Map<String, String> p) {
				return "1<|>ok<|>" + f("道琼斯", "34000.00", "120.50", "0.36") + "<~>" + f("纳斯达克", "14000.00", "-35.20", "-0.25")
						+ "<~>" + f("恒生指数", "17000.00", "85.00", "0.50");
			}
		});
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
