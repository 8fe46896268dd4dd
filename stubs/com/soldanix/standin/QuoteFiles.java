/*
 * Stand-in for the quote server's files: computes, from the stand-in Market, the binary records
 * that com.cf8.market.data.entity decodes (little-endian ints and floats, GBK names of fixed width,
 * zlib behind a 4-byte length where the app inflates) and the K-line text reply, and the small web
 * pages served on the same hosts (a news item, the broker's account-opening and buy pages).
 */
package com.soldanix.standin;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.zip.Deflater;

final class QuoteFiles {
	private final Market market;

	QuoteFiles(Market market) {
		this.market = market;
	}

	/** Answers a quote-file path, or null when it is not one. */
	byte[] route(String path, java.util.Map<String, String> params) {
		String p = path;
		if (p.startsWith("/midata/WebHqData/now/")) return now(stock(p, "/midata/WebHqData/now/"));
		if (p.startsWith("/midata/WebHqData/min/")) return zlib(minute(stock(p, "/midata/WebHqData/min/")));
		if (p.startsWith("/midata/WebHqData/deal/")) return zlib(deal(stock(p, "/midata/WebHqData/deal/")));
		if (p.equals("/midata/codeinc.dat")) return codeTable();
		if (p.startsWith("/webhqdata/his/real/")) {
			String rest = p.substring("/webhqdata/his/real/".length());
			int us = rest.lastIndexOf('_');
			if (us < 0 || !rest.endsWith(".dat")) return null;
			Market.Stock s = market.find(rest.substring(0, us).replace("/", ""));
			int minutes = AppApi.parse(rest.substring(us + 1, rest.length() - 4)); // _5, _15, _30, _60; _d is daily
			return s == null ? null : zlib(candles(s, minutes > 0 ? minuteBars(s, minutes) : market.klineDays(s, PACKET)));
		}
		if (p.startsWith("/WebHqData/CashFlow/his/")) return cashHistory(find(p, "/WebHqData/CashFlow/his/"));
		if (p.startsWith("/WebHqData/CashFlow/") && p.endsWith("_h.dat")) return cashChange(find(p.replace("_h.dat", ".dat"), "/WebHqData/CashFlow/"));
		if (p.startsWith("/WebHqData/CashFlow/")) return cashToday(find(p, "/WebHqData/CashFlow/"));
		if (p.startsWith("/costdata/")) return chips(find(p, "/costdata/"));
		if (p.equals("/softnews/list_api.php")) return newsList(params);
		if (p.equals("/softnews/show_api.php")) return newsItem(params);
		// the broker's web pages (account opening, the real-money buy page) on the app's host
		if ("broker/index".equals(params.get("r")) || p.equals("/m/broker/openaccount.php")) return brokerIndex(params);
		if (p.equals("/m/broker/trade.php")) return brokerTrade(params);
		return null;
	}

	/** A small UTF-8 web page. */
	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private static byte[] bytes(String page) {
		return page.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** A stock's bulletin (NewsShowActivity, ?m=list&id=the stock's code, as newsList numbers them). */
	private byte[] newsItem(java.util.Map<String, String> params) {
		Market.Stock s = market.find(params.get("id"));
		if (s == null || s.index || !"0".equals(params.get("m"))) return null;
		return bytes(page(s.name + String.format(" 现价%.2f元 涨跌幅%.2f%%", market.now(s), market.changeRate(s)),
				String.format("<p>%s(%s)今日开盘%.2f元，最高%.2f元，最低%.2f元，现价%.2f元，较昨收%.2f元涨跌%.2f%%；成交%.0f手，成交额%.2f万元。</p>",
						s.name, s.shortCode(), market.open(s), market.high(s), market.low(s), market.now(s), s.prevClose,
						market.changeRate(s), market.volume(s) / 100, market.amount(s) / 10000)));
	}

	/** RealTradeActivity's account opening (?r=broker/index&uid): the steps, for the user asked for. */
	private byte[] brokerIndex(java.util.Map<String, String> params) {
		String uid = params.get("uid");
		String who = uid == null || !uid.matches("[1-9][0-9]*") ? "请先登录后开户。" : "用户" + uid + "，欢迎在线开户。";
		return bytes(page("实盘开户", "<p>" + who + "</p><ol><li>准备本人身份证和银行卡</li><li>填写资料，完成风险测评</li>"
				+ "<li>开户成功后，用资金账号在实盘交易中登录买卖</li></ol>"));
	}

	/** The real-money buy page (BuyStockActivity, ?operation=1&stockcode): the stock's quote and price limits. */
	private byte[] brokerTrade(java.util.Map<String, String> params) {
		Market.Stock s = market.find(params.get("stockcode"));
		if (s == null || s.index) return bytes(page("实盘交易", "<p>股票代码错误</p>"));
		return bytes(page("实盘" + ("2".equals(params.get("operation")) ? "卖出" : "买入"),
				String.format("<p>%s(%s)</p><p>现价%.2f元 涨跌幅%.2f%%</p><p>涨停%.2f元 跌停%.2f元</p><p>请在实盘交易中登录券商账户后委托。</p>",
						s.name, s.shortCode(), market.now(s), market.changeRate(s), Market.round2(s.prevClose * 1.1f),
						Market.round2(s.prevClose * 0.9f))));
	}

	/**
	 * A watchlist's stock news (SubListTypeActivity, ?m=list&code=six-digit codes joined by ","&pg):
	 * "pages,page;" then "id,title,time" records joined by ";". List 0 (news) holds one market
	 * bulletin a stock, computed from its quote (id: the stock's code); lists 1 and 2 (notices,
	 * reports) are empty, the stand-in has none.
	 */
	private byte[] newsList(java.util.Map<String, String> params) {
		StringBuilder b = new StringBuilder("1,0;");
		String codes = params.get("code");
		if ("0".equals(params.get("m")) && codes != null) {
			int t = Market.time(market.clock());
			String time = String.format("%s %02d:%02d", Market.TODAY.toString().substring(5), t / 10000, t / 100 % 100);
			for (String c : codes.split(",")) {
				Market.Stock s = market.find(c);
				if (s == null || s.index) continue;
				if (b.length() > 4) b.append(';');
				b.append(s.code).append(',').append(s.name).append(String.format(" 现价%.2f元 涨跌幅%.2f%%", market.now(s), market.changeRate(s)))
						.append(',').append(time);
			}
		}
		// UTF-8, as the server's Content-Type names it for this path (the app's queue decodes by that name)
		return b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Bars a K-line packet holds: StockKlineView asks for an older packet once it holds 100. */
	static final int PACKET = 100;
	/** Trading days before the last at which each stock went ex-rights, and its price factor. */
	static final int EX_DAYS = 30;
	static final float EX_FACTOR = 1.1f;

	/**
	 * The day/week/month K-line reply: base64 of (4 bytes + zlib of candles), oldest first; chunk
	 * 0 holds the newest 100 bars, each later chunk the 100 before. adjust 0 gives the traded
	 * prices (before the ex-rights day higher by the factor), 1 forward-adjusted (today's prices
	 * kept), 2 backward-adjusted (the oldest kept: every price times the factor).
	 */
	String klineText(String code, int period, int chunk, int adjust) {
		Market.Stock s = market.find(code);
		if (s == null) return "";
		int step = period == 1 ? 5 : period == 2 ? 21 : 1;
		List<float[]> days = market.klineDays(s, PACKET * step * (chunk + 1));
		for (int i = 0; i < days.size(); i++) {
			float f = adjust == 2 || adjust == 0 && i < days.size() - EX_DAYS ? EX_FACTOR : 1f;
			for (int j = 1; j <= 4; j++) days.get(i)[j] = Market.round2(days.get(i)[j] * f);
		}
		byte[] raw = candleBytes(days.subList(0, PACKET * step), period);
		return java.util.Base64.getEncoder().encodeToString(zlib(raw));
	}

	/**
	 * Today's bars of some minutes each (5, 15, 30, 60) up to the market clock, from the minute
	 * prices; the 09:30 and 13:00 minutes open their session's first bar. Time MMddHHmm of the
	 * bar's last minute.
	 */
	List<float[]> minuteBars(Market.Stock s, int minutes) {
		List<float[]> rows = new java.util.ArrayList<float[]>();
		synchronized (market) {
			float[] bar = null;
			int last = -1;
			for (int i = 0; i <= market.clock(); i++) {
				int j = i > 120 ? i - 121 : i;
				int n = (i > 120 ? 1000 : 0) + Math.max(0, j - 1) / minutes;
				float p = s.price[i];
				if (n != last) {
					bar = new float[]{0, p, p, p, p, 0, 0};
					rows.add(bar);
					last = n;
				}
				bar[0] = Market.day(market.session()) % 10000 * 10000 + Market.time(i) / 100;
				bar[2] = Math.max(bar[2], p);
				bar[3] = Math.min(bar[3], p);
				bar[4] = p;
				bar[5] += s.volume[i] * p;
				bar[6] += s.volume[i];
			}
		}
		return rows;
	}

	private Market.Stock stock(String path, String prefix) {
		if (!path.endsWith(".dat")) return null;
		String s = path.substring(prefix.length(), path.length() - 4); // sh/600000
		return market.find(s.replace("/", ""));
	}

	private Market.Stock find(String path, String prefix) {
		if (!path.endsWith(".dat")) return null;
		return market.find(path.substring(prefix.length(), path.length() - 4));
	}

	static ByteBuffer buf(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	static void name(ByteBuffer b, String s, int width) {
		byte[] bytes;
		try {
			bytes = s.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			bytes = s.getBytes();
		}
		for (int i = 0; i < width; i++) b.put(i < bytes.length ? bytes[i] : (byte) ' ');
	}

	private void head(ByteBuffer b, Market.Stock s, float prevClose) {
		b.putInt(s.code);
		name(b, s.name, 9);
		b.putFloat(prevClose);
	}

	private void nowRecord(ByteBuffer b, Market.Stock s) {
		float now = market.now(s);
		int moment = Market.time(market.clock());
		if (s.index) {
			float[] book = members(s);
			b.putInt(moment).putFloat(now).putFloat(s.prevClose).putFloat(market.open(s)).putFloat(market.high(s))
					.putFloat(market.low(s)).putFloat(market.amount(s)).putFloat(market.volume(s))
					.putFloat(book[0]).putFloat(book[1]).putShort((short) book[2]).putShort((short) book[3]).putShort((short) book[4]);
			return;
		}
		b.putInt(moment).putFloat(now).putFloat(market.open(s)).putFloat(market.high(s)).putFloat(market.low(s))
				.putFloat(market.amount(s)).putFloat(market.volume(s)).putFloat(s.volume[market.clock()]);
		for (int i = 1; i <= 5; i++) {
			b.putFloat(Market.round2(now - 0.01f * i)).putFloat(level(s, 2 * i));
			b.putFloat(Market.round2(now + 0.01f * i)).putFloat(level(s, 2 * i + 1));
		}
		float[] sides = sides(s);
		b.putFloat(sides[0]).putFloat(sides[1]);
	}

	/** An index's market, its list's Shanghai or Shenzhen stocks: their books' bid and ask shares, how many rise, fall, stay. */
	private float[] members(Market.Stock index) {
		float[] n = new float[5];
		for (Market.Stock m : market.all()) {
			if (m.index || (m.code >= 1000000) != (index.code >= 1000000)) continue;
			for (int i = 1; i <= 5; i++) {
				n[0] += level(m, 2 * i);
				n[1] += level(m, 2 * i + 1);
			}
			float change = market.now(m) - m.prevClose;
			n[change > 0 ? 2 : change < 0 ? 3 : 4]++;
		}
		return n;
	}

	/** The day's shares bought and sold (外盘, 内盘): a trade above the one before is a buy, below it a sell, level keeps the side. */
	private float[] sides(Market.Stock s) {
		float[] v = new float[2];
		int side = 0;
		synchronized (market) {
			for (int i = 0; i <= market.clock(); i++) {
				float before = i == 0 ? s.prevClose : s.price[i - 1];
				if (s.price[i] != before) side = s.price[i] > before ? 0 : 1;
				v[side] += s.volume[i];
			}
		}
		return v;
	}

	/** An order-book level's shares, whole lots, from the stock's own minute volumes. */
	private float level(Market.Stock s, int k) {
		return Math.round(s.volume[(market.clock() + k * 17) % Market.MINUTES] / 400) * 100;
	}

	private int nowSize(Market.Stock s) {
		return s.index ? 46 : 120;
	}

	byte[] now(Market.Stock s) {
		if (s == null) return null;
		ByteBuffer b = buf(17 + nowSize(s) + (s.index ? 0 : 8));
		head(b, s, s.prevClose);
		nowRecord(b, s);
		if (!s.index) {
			// Point2: circulating shares and the past five days' average volume, both in lots (量比 weighs today's against it)
			float past = 0;
			for (float[] d : market.days(s, 5)) past += d[6] / 100 / 5;
			b.putFloat(s.volume[0] * 50).putFloat(past);
		}
		return b.array();
	}

	byte[] minute(Market.Stock s) {
		if (s == null) return null;
		ByteBuffer b = buf(17 + nowSize(s) + Market.MINUTES * 12);
		head(b, s, s.prevClose);
		nowRecord(b, s);
		float cum = 0, amount = 0;
		for (int i = 0; i < Market.MINUTES; i++) {
			if (i <= market.clock()) {
				cum += s.volume[i];
				amount += s.volume[i] * s.price[i];
				b.putFloat(s.price[i]).putFloat(Market.round2(amount / cum)).putFloat(cum);
			} else {
				b.putFloat(0).putFloat(0).putFloat(0);
			}
		}
		return b.array();
	}

	byte[] deal(Market.Stock s) {
		if (s == null) return null;
		int n = Math.min(25, market.clock() + 1);
		ByteBuffer b = buf(17 + n * 12);
		head(b, s, n);
		for (int i = market.clock() - n + 1; i <= market.clock(); i++) {
			b.putInt(Market.time(i)).putFloat(s.price[i]).putFloat(s.volume[i] / 100);
		}
		return b.array();
	}

	byte[] candles(Market.Stock s, List<float[]> days) {
		byte[] body = candleBytes(days, 0);
		ByteBuffer b = buf(12 + body.length);
		b.putInt(s.code).putInt(days.size()).putInt(0);
		b.put(body);
		return b.array();
	}

	private static byte[] candleBytes(List<float[]> rows, int period) {
		int step = period == 1 ? 5 : period == 2 ? 21 : 1;
		int n = (rows.size() + step - 1) / step;
		ByteBuffer b = buf(n * 28);
		for (int i = 0; i < rows.size(); i += step) {
			float[] first = rows.get(i);
			float[] last = rows.get(Math.min(rows.size() - 1, i + step - 1));
			float high = first[2], low = first[3], amount = 0, vol = 0;
			for (int j = i; j < Math.min(rows.size(), i + step); j++) {
				high = Math.max(high, rows.get(j)[2]);
				low = Math.min(low, rows.get(j)[3]);
				amount += rows.get(j)[5];
				vol += rows.get(j)[6];
			}
			b.putInt(Market.date(last[0])).putFloat(first[1]).putFloat(high).putFloat(low).putFloat(last[4])
					.putFloat(amount).putFloat(vol);
		}
		return b.array();
	}

	/**
	 * Today's money flow: date, net inflow (yuan), then the retail, large and main shares of the
	 * turnover in percent, which follow the day's change.
	 */
	private byte[] cashToday(Market.Stock s) {
		if (s == null) return null;
		float rate = market.changeRate(s);
		float sh = -rate * 0.3f, dh = rate * 0.2f, zl = rate * 0.4f;
		return buf(20).putInt(Market.day(0)).putFloat(market.amount(s) * (sh + dh + zl) / 100f).putFloat(sh).putFloat(dh)
				.putFloat(zl).array();
	}

	private byte[] cashChange(Market.Stock s) {
		if (s == null) return null;
		int n = market.clock() + 1;
		ByteBuffer b = buf(4 + n * 4 + 15 * 4);
		b.putInt(n);
		float acc = 0;
		for (int i = 0; i < n; i++) {
			acc += (s.price[i] - s.prevClose) * s.volume[i] * 0.01f;
			b.putFloat(acc);
		}
		// the holdings' shares (retail, large, main, percent), then each one's change over 3, 5, 10, 20 days
		List<float[]> days = market.days(s, 30);
		float[] total = holdings(days, 30);
		b.putFloat(total[0]).putFloat(total[1]).putFloat(total[2]);
		for (int c = 0; c < 3; c++) {
			for (int k : new int[]{3, 5, 10, 20}) b.putFloat(holdings(days, k)[c] - (c == 0 ? 50 : c == 1 ? 20 : 30));
		}
		return b.array();
	}

	/**
	 * The holdings' shares in percent (retail, large, main) after the last n days, from 50, 20 and
	 * 30 before them: a day moves them by its change (the main and large holders buy a rise from
	 * the retail ones) times a turnover of 5%.
	 */
	private static float[] holdings(List<float[]> days, int n) {
		float[] h = {50, 20, 30};
		for (float[] d : days.subList(days.size() - n, days.size())) {
			float rate = (d[4] - d[1]) * 100f / d[1] * 0.05f;
			h[0] -= rate * 0.6f;
			h[1] += rate * 0.2f;
			h[2] += rate * 0.4f;
		}
		return h;
	}

	private byte[] cashHistory(Market.Stock s) {
		if (s == null) return null;
		List<float[]> days = market.days(s, 30);
		ByteBuffer b = buf(16 + days.size() * 20);
		float[] total = holdings(days, 30);
		b.putFloat(total[0]).putFloat(total[1]).putFloat(total[2]);
		b.putInt(days.size());
		for (float[] d : days) {
			float rate = (d[4] - d[1]) * 100f / d[1];
			b.putInt(Market.date(d[0])).putFloat(d[5] * rate * 0.003f).putFloat(-rate * 0.3f).putFloat(rate * 0.2f).putFloat(rate * 0.4f);
		}
		return b.array();
	}

	/**
	 * The chip distribution as CostChart reads it: one item a cent from the lowest to the highest
	 * price of the last 60 days and today, each the lots last traded there (a day's spread over its
	 * range, older days fading); the header gives the date, the largest item, the top and bottom
	 * prices in cents, the price's index, the range summed, then the first and second dense zones
	 * above the price and the first and second below it (-1 where there is none).
	 */
	private byte[] chips(Market.Stock s) {
		if (s == null) return null;
		List<float[]> days = market.days(s, 60);
		float lo = market.low(s), hi = market.high(s);
		for (float[] d : days) {
			lo = Math.min(lo, d[3]);
			hi = Math.max(hi, d[2]);
		}
		int min = Math.round(lo * 100), items = Math.round(hi * 100) - min + 1;
		float[] v = new float[items];
		for (int i = 0; i < days.size(); i++) {
			float[] d = days.get(i);
			int from = Math.round(d[3] * 100) - min, to = Math.round(d[2] * 100) - min;
			float lots = d[6] / 100 * (float) Math.pow(0.97, days.size() - i) / (to - from + 1);
			for (int j = from; j <= to; j++) v[j] += lots;
		}
		synchronized (market) {
			for (int i = 0; i <= market.clock(); i++) v[Math.round(s.price[i] * 100) - min] += s.volume[i] / 100;
		}
		float ratio = 0;
		for (float x : v) ratio = Math.max(ratio, x);
		int nowIndex = Math.round(market.now(s) * 100) - min, w = Math.max(1, items / 40);
		int[] up1 = zone(v, nowIndex + 1, items - 1, w), up2 = up1[0] < 0 ? up1 : zone(v, up1[1] + 1, items - 1, w);
		int[] down1 = zone(v, 0, nowIndex - 1, w), down2 = zone(v, 0, down1[0] - 1, w);
		ByteBuffer b = buf(4 * 16 + items * 4);
		b.putInt(Market.day(0)).putFloat(ratio).putInt(min + items - 1).putInt(min).putInt(nowIndex).putInt(0).putInt(items - 1)
				.putInt(up1[0]).putInt(up1[1]).putInt(up2[0]).putInt(up2[1]).putInt(down1[0]).putInt(down1[1])
				.putInt(down2[0]).putInt(down2[1]).putInt(items);
		for (float x : v) b.putFloat(x);
		return b.array();
	}

	/** The densest cent in from..to and w cents either side within them; -1, -1 when the range is empty. */
	private static int[] zone(float[] v, int from, int to, int w) {
		if (from < 0 || from > to) return new int[]{-1, -1};
		int peak = from;
		for (int i = from; i <= to; i++) if (v[i] > v[peak]) peak = i;
		return new int[]{Math.max(from, peak - w), Math.min(to, peak + w)};
	}

	/** The code table as res/raw/securities holds it: count, then code, name[9], initials[11], type. */
	byte[] codeTable() {
		List<Market.Stock> all = market.all();
		ByteBuffer b = buf(4 + all.size() * 25);
		b.putInt(all.size());
		for (Market.Stock s : all) {
			b.putInt(s.code);
			name(b, s.name, 9);
			name(b, s.initials, 11);
			b.put((byte) (s.index ? (s.code >= 1000000 ? 9 : 19) : 10));
		}
		return b.array();
	}

	static byte[] zlib(byte[] raw) {
		if (raw == null) return null;
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] len = buf(4).putInt(raw.length).array();
		out.write(len, 0, 4);
		byte[] chunk = new byte[8192];
		while (!d.finished()) {
			int n = d.deflate(chunk);
			out.write(chunk, 0, n);
		}
		d.end();
		return out.toByteArray();
	}
}
