package com.market.stock.data.model;

import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;

/**
 * One stock's quote for the broker order screen: the previous close (info) and the last price,
 * day limits and five levels of the order book (depth), read from a quote-header file (the
 * MarketDataHeadEntity head followed by a NowDataEntity record).
 */
public class StockQuote {

	public static class Info {
		public int code;
		public String name = "";
		public float preClose;
	}

	public static class Depth {
		public float lastPrice, limitUp, limitDown;
		public float ask1Price, ask2Price, ask3Price, ask4Price, ask5Price;
		public float ask1Volume, ask2Volume, ask3Volume, ask4Volume, ask5Volume;
		public float bid1Price, bid2Price, bid3Price, bid4Price, bid5Price;
		public float bid1Volume, bid2Volume, bid3Volume, bid4Volume, bid5Volume;
	}

	public final Info info = new Info();
	public final Depth depth = new Depth();

	/** Fills the quote from a quote-header file; false (quote unchanged) when data is too short. */
	public boolean decode(byte[] data) {
		MarketDataHeadEntity head = new MarketDataHeadEntity();
		NowDataEntity now = new NowDataEntity();
		if (data == null || data.length < MarketDataHeadEntity.size()
				|| MarketDataHeadEntity.decode(head, data) < 0
				|| NowDataEntity.parse(now, data, MarketDataHeadEntity.size()) < 0) {
			return false;
		}
		info.code = head.SecuritiesCode;
		info.name = head.SecuritiesName;
		info.preClose = head.PrevClose;
		Depth d = depth;
		d.lastPrice = now.nowPrice;
		// the exchanges' daily band: 10% either side of the previous close, in whole cents
		d.limitUp = Math.round(head.PrevClose * 110f) / 100f;
		d.limitDown = Math.round(head.PrevClose * 90f) / 100f;
		d.ask1Price = now.sellPrice1; d.ask1Volume = now.sellVol1; d.bid1Price = now.buyPrice1; d.bid1Volume = now.buyVol1;
		d.ask2Price = now.sellPrice2; d.ask2Volume = now.sellVol2; d.bid2Price = now.buyPrice2; d.bid2Volume = now.buyVol2;
		d.ask3Price = now.sellPrice3; d.ask3Volume = now.sellVol3; d.bid3Price = now.buyPrice3; d.bid3Volume = now.buyVol3;
		d.ask4Price = now.sellPrice4; d.ask4Volume = now.sellVol4; d.bid4Price = now.buyPrice4; d.bid4Volume = now.buyVol4;
		d.ask5Price = now.sellPrice5; d.ask5Volume = now.sellVol5; d.bid5Price = now.buyPrice5; d.bid5Volume = now.buyVol5;
		return true;
	}
}
