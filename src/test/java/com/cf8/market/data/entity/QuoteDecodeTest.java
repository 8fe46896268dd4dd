/*
 * Builds quote files with QuoteBytes and decodes them with the entity decoders, checking field
 * values and the offset each decoder returns. The decoders chain: the head comes first, and each
 * later decoder starts where the previous one ended, with MarketDataHeadEntity.size() as the
 * offset after the head. Short or uninflated bodies must give -1 and leave the target's fields as
 * they were. Int fields holding the int maximum, lists longer than their capacity and the two
 * UTF-8 codecs are checked too.
 */
package com.cf8.market.data.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.soldanix.chart.util.ZlibUtil;

import org.junit.Test;

import java.util.Arrays;

/** The quote server's binary files decoded into the entities, and the decoders' error paths. */
public class QuoteDecodeTest {

	@Test
	public void compressedMinuteFileDecodesIntoHeadNowAndPoints() throws Exception {
		// Three minute prices are given; the other 239 of the 242 points are written as zeros.
		byte[] raw = new QuoteBytes().head(600000, "浦发银行", 10.00f)
				.now(103000, 10.25f, 10.02f, 10.30f, 9.98f)
				.minutes(new float[] { 10.02f, 10.05f, 10.10f }).bytes();
		byte[] body = QuoteBytes.zlib(raw);
		// the queue drops the 4 length bytes and inflates the rest
		byte[] data = ZlibUtil.decompress(Arrays.copyOfRange(body, 4, body.length));
		// The round trip must return exactly the raw bytes before any decoder reads them.
		assertArrayEquals(raw, data);

		MarketDataHeadEntity head = new MarketDataHeadEntity();
		MarketDataHeadEntity.decode(head, data);
		assertEquals(600000, head.SecuritiesCode);
		assertEquals("浦发银行", head.SecuritiesName.trim());
		assertEquals(10.00f, head.PrevClose, 1e-4);
		assertEquals(0, head.SecuritiesType);

		NowDataEntity now = new NowDataEntity();
		int end = NowDataEntity.parse(now, data, MarketDataHeadEntity.size());
		// The 17 is the head (4-byte code, 9-byte name, 4-byte close); the 120 is NOW: int 4,
		// seven floats 28, five levels of four floats 80, two totals 8.
		assertEquals(17 + 120, end);
		assertEquals(103000, now.moment);
		assertEquals(10.25f, now.nowPrice, 1e-4);
		assertEquals(10.30f, now.todayHigh, 1e-4);
		// Level l buys at price - 0.01*l and sells at price + 0.01*l: 10.25 - 0.01 = 10.24, and
		// 10.25 + 0.05 = 10.30.
		assertEquals(10.24f, now.buyPrice1, 1e-4);
		assertEquals(10.30f, now.sellPrice5, 1e-4);
		// The second of the two totals written, 6000, is the sell total.
		assertEquals(6000f, now.totalSellVol, 0);

		MinuteDataEntity min = new MinuteDataEntity();
		// 242 points of three floats make 2904 bytes, which run to the very end of the data.
		assertEquals(data.length, MinuteDataEntity.decode(min, data, end));
		assertEquals(10.05f, min.data[1].price, 1e-4);
		// Volume is running: it adds 1000 per given point, so it is 2000 at point 1.
		assertEquals(2000f, min.data[1].volume, 0);
		// Point 100 is past the three given prices, so 0 was written for it.
		assertEquals(0f, min.data[100].price, 0);
	}

	@Test
	public void indexRecordAndCandlesDecode() {
		// After the 17-byte head: an int time, nine floats and three shorts.
		byte[] data = new QuoteBytes().head(1, "上证指数", 3000f)
				.i(150000).f(3030f, 3000f, 3001f, 3045f, 2990f, 4.5e11f, 3.2e8f, 1.1e8f, 1.2e8f)
				.s((short) 800).s((short) 600).s((short) 40).bytes();
		IndexNowDataEntity idx = new IndexNowDataEntity();
		// The returned end equals data.length, so the decoder consumed the record exactly.
		assertEquals(data.length, IndexNowDataEntity.decode(idx, data, MarketDataHeadEntity.size()));
		assertEquals(3030f, idx.NowValue, 0);
		assertEquals(3045f, idx.TodayHigh, 0);
		// UpNum is the first short and SameNum the third; the middle one is not checked.
		assertEquals(800, idx.UpNum);
		assertEquals(40, idx.SameNum);

		byte[] k = new QuoteBytes().i(20240102).f(10f, 11f, 9.5f, 10.5f, 1e6f, 1e5f)
				.i(20240103).f(10.5f, 12f, 10f, 11.5f, 2e6f, 2e5f).bytes();
		CandleList list = new CandleList();
		// The record count is the byte length divided by the candle size; two records were
		// written, each an int time and six floats.
		CandleList.parse(list, k, 0, k.length / Candle.getSize());
		assertEquals(2, list.candles.size());
		assertEquals(20240103, list.candles.get(1).time);
		assertEquals(11.5f, list.candles.get(1).close, 0);
		// The fifth float, 2e6, is not the volume; the sixth, 2e5, is.
		assertEquals(2e5f, list.candles.get(1).volume, 0);
	}

	@Test
	public void shortBodiesAreRejectedAndLeaveTheEntityAlone() {
		// The head plus one int and two floats is far short of the 120 bytes NOW needs.
		byte[] shortNow = new QuoteBytes().head(600000, "浦发银行", 10f).i(93000).f(10f, 10f).bytes();
		NowDataEntity now = new NowDataEntity();
		now.nowPrice = 1.5f;
		// Both -1 and nowPrice still being 1.5 are needed: the length check must come before any
		// field is written.
		assertEquals(-1, NowDataEntity.parse(now, shortNow, MarketDataHeadEntity.size()));
		assertEquals(1.5f, now.nowPrice, 0);

		assertEquals(-1, MinuteDataEntity.decode(new MinuteDataEntity(), shortNow, 0));
		// 17 is the offset just past the head.
		assertEquals(-1, IndexNowDataEntity.decode(new IndexNowDataEntity(), shortNow, 17));

		// a money-flow change file with no records, or more records than bytes
		assertEquals(-1, MLCashDataChange.decode(new MLCashDataChange(), new QuoteBytes().i(0).bytes(), 0));
		// A count of 50 followed by only 8 bytes of data.
		assertEquals(-1, MLCashDataChange.decode(new MLCashDataChange(), new QuoteBytes().i(50).f(1f, 2f).bytes(), 0));
	}

	@Test
	public void aCompressedBodyThatDoesNotInflateIsRejected() throws Exception {
		byte[] body = QuoteBytes.zlib(new QuoteBytes().head(600000, "浦发银行", 10f)
				.now(103000, 10f, 10f, 10f, 10f).minutes(new float[] { 10f }).bytes());
		// Drops the four length bytes, as the queue does.
		byte[] target = Arrays.copyOfRange(body, 4, body.length);
		target[0] ^= 0x7f; // no zlib header: decompress hands the body back as it came
		byte[] data = ZlibUtil.decompress(target);
		assertArrayEquals(target, data);
		// The body that came back uninflated is not laid out as minutes, so decoding from offset
		// 137 gives -1.
		assertEquals(-1, MinuteDataEntity.decode(new MinuteDataEntity(), data, 17 + 120));
	}

	@Test
	public void maxIntFieldsReadAsZero() {
		// 0x7fffffff is Integer.MAX_VALUE; both the code and the moment must decode it as 0.
		byte[] data = new QuoteBytes().head(0x7fffffff, "浦发银行", 10f).now(0x7fffffff, 10f, 10f, 10f, 10f).bytes();
		MarketDataHeadEntity head = new MarketDataHeadEntity();
		MarketDataHeadEntity.decode(head, data);
		assertEquals(0, head.SecuritiesCode);
		NowDataEntity now = new NowDataEntity();
		NowDataEntity.parse(now, data, 17);
		assertEquals(0, now.moment);
	}

	@Test
	public void head2ReadsItsNineByteName() {
		// Head2 holds only the int code and the 9-byte name, with no previous close after them.
		byte[] data = new QuoteBytes().i(600000).str("浦发银行", 9).bytes();
		MarketDataHeadEntity head = new MarketDataHeadEntity();
		MarketDataHead2Entity.decode(head, data);
		assertEquals("浦发银行", head.SecuritiesName.trim());
	}

	@Test
	public void tickReadsItsNineByteNameAtItsOffset() {
		byte[] data = new QuoteBytes().i(77).str("浦发银行", 9).f(10.25f, 0.23f).bytes();
		StockTick tick = new StockTick();
		// Offset 4 skips the leading int 77; here parse returns 0, not an end offset.
		assertEquals(0, StockTick.parse(tick, data, 4));
		assertEquals("浦发银行", tick.stockName.trim());
		assertEquals(10.25f, tick.price, 0f);
	}

	/** Lists past their capacity keep the first items and return the end of every declared one. */
	@Test
	public void listsLongerThanTheirCapacity() {
		QuoteBytes signals = new QuoteBytes().i(31);
		// Each signal is an int id, a 9-byte code, a 41-byte name, two floats and three ints.
		for (int i = 0; i < 31; i++) signals.i(i).str("600000", 9).str("浦发银行", 41).f(10f, 0.1f).i(1).i(2).i(3);
		byte[] data = signals.i(77).bytes();
		SignalList list = new SignalList();
		int end = SignalList.parse(list, data, 0);
		// Only 30 are kept, but the 31st is still read past, so end lands on the trailing 77.
		assertEquals(30, list.count);
		assertEquals(29, list.signals[29].id);
		assertEquals(77, com.soldanix.chart.util.ByteCodecDup.readInt(data, end));

		QuoteBytes stocks = new QuoteBytes().i(6);
		// Six items for a group that keeps five.
		for (int i = 0; i < 6; i++) stocks.i(i).str("浦发银行", 9).i(10).i(11).str("600000", 26).i(0);
		data = stocks.i(77).bytes();
		ListGroup group = new ListGroup();
		end = ListGroup.parse(group, data, 0);
		assertEquals(5, group.count);
		assertEquals(4, group.items[4].id);
		assertEquals(77, com.soldanix.chart.util.ByteCodecDup.readInt(data, end));
	}

	@Test
	public void utf8EncodingIsStandard() throws Exception {
		// Both codec classes must match the JDK's UTF-8, including the two-byte é and the
		// three-byte CJK character.
		assertArrayEquals("Abé价".getBytes("UTF-8"), com.soldanix.chart.util.ByteCodec.encodeUtf8("Abé价"));
		assertArrayEquals("Abé价".getBytes("UTF-8"), com.soldanix.chart.util.ByteCodecDup.encodeUtf8("Abé价"));
		assertEquals("Abé价", com.soldanix.chart.util.ByteCodec.decodeUtf8Chars("Abé价"));
		assertEquals("Abé价", com.soldanix.chart.util.ByteCodecDup.decodeUtf8Chars("Abé价"));
	}
}
