package com.cf8.market.data.entity;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.zip.DeflaterOutputStream;

/** Builds quote files the way the quote server lays them out (little-endian, GBK names). */
public class QuoteBytes {
	private final ByteBuffer b = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);

	public QuoteBytes i(int v) { b.putInt(v); return this; }
	public QuoteBytes f(float... vs) { for (float v : vs) b.putFloat(v); return this; }
	public QuoteBytes s(short v) { b.putShort(v); return this; }
	public QuoteBytes str(String v, int len) {
		byte[] s = v.getBytes(Charset.forName("GBK"));
		byte[] out = new byte[len];
		System.arraycopy(s, 0, out, 0, s.length);
		b.put(out);
		return this;
	}

	/** HEAD: code, 9-byte name, previous close. */
	public QuoteBytes head(int code, String name, float prevClose) { return i(code).str(name, 9).f(prevClose); }

	/** NOW: moment, price, open, high, low, amount, volume, last volume, 5 levels, totals. */
	public QuoteBytes now(int moment, float price, float open, float high, float low) {
		i(moment).f(price, open, high, low, 1.0e8f, 2.0e6f, 100f);
		for (int l = 1; l <= 5; l++) f(price - 0.01f * l, 100 * l, price + 0.01f * l, 200 * l);
		return f(5000f, 6000f);
	}

	/** 242 minute points; the first n carry prices from the array, the rest zeros. */
	public QuoteBytes minutes(float[] prices) {
		float vol = 0;
		for (int m = 0; m < 242; m++) {
			float p = m < prices.length ? prices[m] : 0;
			vol += m < prices.length ? 1000 : 0;
			f(p, p, vol);
		}
		return this;
	}

	public byte[] bytes() {
		byte[] out = new byte[b.position()];
		System.arraycopy(b.array(), 0, out, 0, out.length);
		return out;
	}

	/** The server's compressed form: four length bytes, then a zlib stream. */
	public static byte[] zlib(byte[] raw) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(new byte[] { (byte) raw.length, (byte) (raw.length >> 8), 0, 0 });
		DeflaterOutputStream z = new DeflaterOutputStream(bos);
		z.write(raw);
		z.close();
		return bos.toByteArray();
	}
}
