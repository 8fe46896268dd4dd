/*
 * Stand-in quote data for the stand-in server: a small seed list of stocks and indices (code, name,
 * last close), from which it computes the day's minute series, the five-level book, ticks and
 * K-lines. Prices follow a seeded walk, so the same clock gives the same numbers; the clock can be
 * moved (advance) so that pending orders meet new prices. It also keeps a few new issues (the IPO
 * centre's), the listed ones among its stocks.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Market {
	/** Minutes of a trading day: 09:30-11:30 and 13:00-15:00, both ends included. */
	public static final int MINUTES = 242;

	public static final class Stock {
		public final int code;        // market * 1000000 + code (1 = Shenzhen)
		public final String name;
		public final String initials;
		public final float prevClose;
		public final boolean index;
		final float[] price = new float[MINUTES];
		final float[] volume = new float[MINUTES]; // per minute
		public final float eps;   // earnings a share (F10)
		public final int holders; // shareholders (F10)
		public final float bookValue; // net assets a share (F10)

		Stock(int code, String name, String initials, float prevClose, boolean index) {
			this.code = code;
			this.name = name;
			this.initials = initials;
			this.prevClose = prevClose;
			this.index = index;
			Random r = new Random(code);
			float p = prevClose;
			for (int i = 0; i < MINUTES; i++) {
				p += p * (r.nextFloat() - 0.5f) * 0.004f;
				p = Math.max(prevClose * 0.91f, Math.min(prevClose * 1.09f, p));
				price[i] = round2(p);
				volume[i] = (index ? 5000000 : 20000) + r.nextInt(index ? 5000000 : 80000);
			}
			eps = Math.round(prevClose * 1000f / (10 + r.nextInt(40))) / 1000f;
			holders = 20000 + r.nextInt(180000);
			bookValue = round2(prevClose / (1 + r.nextFloat() * 5));
		}

		/** The six digits shown to a user. */
		public String shortCode() {
			return String.format("%06d", code % 1000000);
		}

		public String path() {
			return (code >= 1000000 ? "sz/" : "sh/") + shortCode();
		}
	}

	private final Map<Integer, Stock> stocks = new LinkedHashMap<Integer, Stock>();
	private int clock = 120;
	/** The stand-in's day: the machine's date as the stand-in starts. */
	public static final java.time.LocalDate TODAY = java.time.LocalDate.now();

	/** The yyyymmdd of the day so many days after today (before it when negative). */
	public static int day(int days) {
		return Integer.parseInt(TODAY.plusDays(days).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
	}

	public Market() {
		add(1, "上证指数", "SZZS", 3100.50f, true);
		add(1399001, "深证成指", "SZCZ", 9800.20f, true);
		add(600000, "浦发银行", "PFYH", 7.50f, false);
		add(600036, "招商银行", "ZSYH", 33.20f, false);
		add(600519, "贵州茅台", "GZMT", 1700.00f, false);
		add(601318, "中国平安", "ZGPA", 45.60f, false);
		add(1000001, "平安银行", "PAYH", 10.80f, false);
		add(1000002, "万科A", "WKA", 8.90f, false);
		add(1300750, "宁德时代", "NDSD", 180.00f, false);
		// made-up stocks, so that the code table holds the 50 entries and more that its paging reads
		String[] places = {"东方", "华夏", "长江", "金桥", "新源", "恒远", "天成", "宏达", "瑞丰", "安泰"};
		String[] places2 = {"DF", "HX", "CJ", "JQ", "XY", "HY", "TC", "HD", "RF", "AT"};
		String[] kinds = {"科技", "电子", "机械", "医药", "化工"}, kinds2 = {"KJ", "DZ", "JX", "YY", "HG"};
		for (int k = 0; k < 50; k++) {
			add(k % 3 == 0 ? 603100 + k : k % 3 == 1 ? 1002100 + k : 1300100 + k, places[k / 5] + kinds[k % 5],
					places2[k / 5] + kinds2[k % 5], round2(4f + k * 37 % 96 + k % 7 * 0.11f), false);
		}
		// new issues: three listed in the last days (one today, from its issue price), two still to subscribe
		issue(1301201, "智联新材", "ZLXC", "301201", 18.60f, day(-9), day(-1));
		issue(603301, "华辰精工", "HCJG", "732301", 12.35f, day(-10), day(-2));
		issue(1001368, "安和能源", "AHNY", "001368", 9.80f, day(-8), day(0));
		issue(603302, "远景生物", "YJSW", "732302", 25.40f, day(1), 0);
		issue(1301202, "明川电子", "MCDZ", "301202", 31.20f, day(4), 0);
	}

	/** A new issue: subscribed under applyCode at the issue price, listed on listDate (0 while not yet listed). */
	public static final class Issue {
		public final int code;
		public final String name, applyCode;
		public final float price;
		public final int subscribeDate, listDate;

		Issue(int code, String name, String applyCode, float price, int subscribeDate, int listDate) {
			this.code = code;
			this.name = name;
			this.applyCode = applyCode;
			this.price = price;
			this.subscribeDate = subscribeDate;
			this.listDate = listDate;
		}
	}

	private final List<Issue> issues = new ArrayList<Issue>();

	private void issue(int code, String name, String initials, String applyCode, float price, int subscribe, int list) {
		issues.add(new Issue(code, name, applyCode, price, subscribe, list));
		if (list > 0) add(code, name, initials, round2(list == day(0) ? price : price * 1.6f), false); // today's from its issue price
	}

	public synchronized List<Issue> issues() {
		return new ArrayList<Issue>(issues);
	}

	private void add(int code, String name, String initials, float prevClose, boolean index) {
		stocks.put(code, new Stock(code, name, initials, prevClose, index));
	}

	public synchronized List<Stock> all() {
		return new ArrayList<Stock>(stocks.values());
	}

	/**
	 * By market code (600000, 1000001), by "sh"/"sz" and six digits, or by six digits alone: 6xxxxx
	 * is Shanghai, other six digits Shenzhen (000001 is 平安银行; the index is sh000001 or 1).
	 */
	public synchronized Stock find(String code) {
		if (code == null) return null;
		code = code.trim();
		String market = "";
		if (code.length() > 2 && !Character.isDigit(code.charAt(0))) {
			market = code.substring(0, 2).toLowerCase();
			code = code.substring(2);
		}
		int n;
		try {
			n = Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return null;
		}
		if (market.equals("sh")) return stocks.get(n);
		if (market.equals("sz")) return stocks.get(1000000 + n);
		if (code.length() == 6 && n < 600000 && stocks.containsKey(1000000 + n)) return stocks.get(1000000 + n);
		return stocks.get(n);
	}

	public synchronized int clock() {
		return clock;
	}

	/** Moves the market clock by some minutes (at most to the close). */
	public synchronized void advance(int minutes) {
		clock = Math.max(0, Math.min(MINUTES - 1, clock + minutes));
	}

	public synchronized float now(Stock s) {
		return s.price[clock];
	}

	public synchronized float open(Stock s) {
		return s.price[0];
	}

	public synchronized float high(Stock s) {
		float h = s.price[0];
		for (int i = 0; i <= clock; i++) h = Math.max(h, s.price[i]);
		return h;
	}

	public synchronized float low(Stock s) {
		float l = s.price[0];
		for (int i = 0; i <= clock; i++) l = Math.min(l, s.price[i]);
		return l;
	}

	public synchronized float volume(Stock s) {
		float v = 0;
		for (int i = 0; i <= clock; i++) v += s.volume[i];
		return v;
	}

	public synchronized float amount(Stock s) {
		float a = 0;
		for (int i = 0; i <= clock; i++) a += s.volume[i] * s.price[i];
		return a;
	}

	public float changeRate(Stock s) {
		return (now(s) - s.prevClose) / s.prevClose * 100f;
	}

	/** HHMMSS of a minute index. */
	public static int time(int minute) {
		int m = minute <= 120 ? 9 * 60 + 30 + minute : 13 * 60 + (minute - 121);
		return (m / 60) * 10000 + (m % 60) * 100;
	}

	/**
	 * Daily candles before the session (see session), oldest first: date (yyyymmdd less 20000000, which a float holds
	 * exactly; see date), open, high, low, close, amount, volume. The last close is the stock's previous close.
	 */
	public List<float[]> days(Stock s, int count) {
		// one close more than asked, and the bars drawn newest first, so that a longer list ends
		// with the same bars as a shorter one (the K-line packets page back through one history)
		Random r = new Random(s.code * 31L), r2 = new Random(s.code * 37L);
		float[] closes = new float[count + 1];
		float c = s.prevClose;
		for (int i = count; i >= 0; i--) {
			closes[i] = round2(c);
			c = c / (1 + (r.nextFloat() - 0.5f) * 0.04f);
		}
		List<float[]> out = new ArrayList<float[]>();
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.set(TODAY.getYear(), TODAY.getMonthValue() - 1, TODAY.getDayOfMonth() - 1 + session()); // the day before the session
		int[] dates = new int[count];
		for (int i = count - 1; i >= 0; i--) {
			while (cal.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
					|| cal.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
				cal.add(java.util.Calendar.DAY_OF_MONTH, -1);
			}
			dates[i] = cal.get(java.util.Calendar.YEAR) * 10000 + (cal.get(java.util.Calendar.MONTH) + 1) * 100
					+ cal.get(java.util.Calendar.DAY_OF_MONTH);
			cal.add(java.util.Calendar.DAY_OF_MONTH, -1);
		}
		float day = 0;
		for (float v : s.volume) day += v;
		for (int i = count - 1; i >= 0; i--) {
			float open = round2(closes[i] * (1 + (r2.nextFloat() - 0.5f) * 0.01f));
			float close = closes[i + 1];
			float high = round2(Math.max(open, close) * (1 + r2.nextFloat() * 0.01f));
			float low = round2(Math.min(open, close) * (1 - r2.nextFloat() * 0.01f));
			float vol = day * (0.5f + r2.nextFloat()); // about a day of the stock's minute volumes
			out.add(new float[]{dates[i] - 20000000, open, high, low, close, vol * close, vol});
		}
		java.util.Collections.reverse(out);
		return out;
	}

	/** Whether today's session has opened: a weekday's, whose clock runs from the stand-in's start. */
	public volatile boolean opened = TODAY.getDayOfWeek().getValue() < 6;

	/** The session the quotes serve, in days from today: today's once it has opened, else the last weekday's before (a weekend's Friday). */
	public synchronized int session() {
		int d = opened ? 0 : -1;
		while (!opened && TODAY.plusDays(d).getDayOfWeek().getValue() > 5) d--;
		return d;
	}

	/** The K-line's daily candles: days before the session, then the session's from its minutes so far (the header's figures). */
	public synchronized List<float[]> klineDays(Stock s, int count) {
		List<float[]> out = days(s, count - 1);
		out.add(new float[]{day(session()) - 20000000, open(s), high(s), low(s), now(s), amount(s), volume(s)});
		return out;
	}

	/** A bar's time as sent: a day's yyyymmdd (days), or a minute bar's MMddHHmm as it stands. */
	static int date(float time) {
		return time < 1000000 ? 20000000 + Math.round(time) : Math.round(time);
	}

	static float round2(float v) {
		return Math.round(v * 100f) / 100f;
	}
}
