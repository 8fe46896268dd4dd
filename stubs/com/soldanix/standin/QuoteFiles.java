/*
 * Stand-in for the quote server's files: computes, from the stand-in Market, the binary records
 * that com.cf8.market.data.entity decodes (little-endian ints and floats, GBK names of fixed width,
 * zlib behind a 4-byte length where the app inflates) and the K-line text reply.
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
			if (us < 0) return null;
			Market.Stock s = stock("/" + rest.substring(0, us) + ".dat", "/");
			return s == null ? null : zlib(candles(s, 60));
		}
		if (p.startsWith("/WebHqData/CashFlow/his/")) return cashHistory(find(p, "/WebHqData/CashFlow/his/"));
		if (p.startsWith("/WebHqData/CashFlow/") && p.endsWith("_h.dat")) return cashChange(find(p.replace("_h.dat", ".dat"), "/WebHqData/CashFlow/"));
		if (p.startsWith("/WebHqData/CashFlow/")) return cashToday(find(p, "/WebHqData/CashFlow/"));
		if (p.startsWith("/costdata/")) return chips(find(p, "/costdata/"));
		if (p.equals("/softnews/list_api.php")) return newsList(params);
		return null;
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
			String time = String.format("12-17 %02d:%02d", t / 10000, t / 100 % 100);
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

	/** The day/week/month K-line reply: base64 of (4 bytes + zlib of candles), oldest first. */
	String klineText(String code, int period, int chunk) {
		Market.Stock s = market.find(code);
		if (s == null) return "";
		int count = 60;
		List<float[]> days = market.days(s, count * (chunk + 1));
		List<float[]> part = days.subList(0, count);
		byte[] raw = candleBytes(part, period);
		return java.util.Base64.getEncoder().encodeToString(zlib(raw));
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
			b.putInt(moment).putFloat(now).putFloat(s.prevClose).putFloat(market.open(s)).putFloat(market.high(s))
					.putFloat(market.low(s)).putFloat(market.amount(s)).putFloat(market.volume(s))
					.putFloat(market.volume(s) * 0.5f).putFloat(market.volume(s) * 0.5f)
					.putShort((short) 600).putShort((short) 400).putShort((short) 50);
			return;
		}
		b.putInt(moment).putFloat(now).putFloat(market.open(s)).putFloat(market.high(s)).putFloat(market.low(s))
				.putFloat(market.amount(s)).putFloat(market.volume(s)).putFloat(s.volume[market.clock()]);
		for (int i = 1; i <= 5; i++) {
			b.putFloat(Market.round2(now - 0.01f * i)).putFloat(100 * (10 + i));
			b.putFloat(Market.round2(now + 0.01f * i)).putFloat(100 * (12 - i));
		}
		b.putFloat(market.volume(s) * 0.52f).putFloat(market.volume(s) * 0.48f);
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
			// Point2: circulating shares, average volume a minute
			b.putFloat(s.volume[0] * 5000).putFloat(market.volume(s) / (market.clock() + 1));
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

	byte[] candles(Market.Stock s, int count) {
		List<float[]> days = market.days(s, count);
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
			b.putInt((int) last[0]).putFloat(first[1]).putFloat(high).putFloat(low).putFloat(last[4])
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
		return buf(20).putInt(20261217).putFloat(market.amount(s) * (sh + dh + zl) / 100f).putFloat(sh).putFloat(dh)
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
		float a = market.amount(s) * 0.01f;
		for (int i = 0; i < 15; i++) b.putFloat(a * ((i % 3) - 1) * (1 + i / 3));
		return b.array();
	}

	private byte[] cashHistory(Market.Stock s) {
		if (s == null) return null;
		List<float[]> days = market.days(s, 30);
		ByteBuffer b = buf(16 + days.size() * 20);
		b.putFloat(0.01f * days.get(0)[5]).putFloat(-0.004f * days.get(0)[5]).putFloat(-0.006f * days.get(0)[5]);
		b.putInt(days.size());
		for (float[] d : days) {
			float rate = (d[4] - d[1]) * 100f / d[1];
			b.putInt((int) d[0]).putFloat(d[5] * rate * 0.003f).putFloat(-rate * 0.3f).putFloat(rate * 0.2f).putFloat(rate * 0.4f);
		}
		return b.array();
	}

	private byte[] chips(Market.Stock s) {
		if (s == null) return null;
		int items = 50;
		float now = market.now(s);
		int max = Math.round(now * 1.2f * 100), min = Math.round(now * 0.8f * 100);
		ByteBuffer b = buf(4 * 16 + items * 4 + 4);
		int nowIndex = items / 2;
		b.putInt(20261217).putFloat(1f).putInt(max).putInt(min).putInt(nowIndex).putInt(nowIndex + 1).putInt(nowIndex - 1)
				.putInt(10).putInt(20).putInt(30).putInt(40).putInt(5).putInt(15).putInt(25).putInt(35).putInt(items);
		for (int i = 0; i < items; i++) {
			float d = (i - nowIndex) / (float) items;
			b.putFloat((float) Math.exp(-d * d * 20));
		}
		b.putInt(s.code);
		return b.array();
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
