/*
 * Keeps a list of candles, either copied from a loaded history entity or decoded from a byte batch
 * that is placed ahead of the candles already held.
 */
package com.cf8.market.data.entity;

import java.util.LinkedList;

public class CandleList  {
	public LinkedList<Candle> candles;
    public CandleList() {
        candles = new LinkedList<Candle>();

	}

    /** The loaded history bars of the older history graph, as candles. */
    public static CandleList of(HistoryDataEntity aData) {
        // Copies the first FactDataCount entries of Data field by field, so Data must hold at
        // least that many.
        CandleList bars = new CandleList();
        for (int i = 0; i < aData.FactDataCount; i++) {
            SingleHistoryDataEntity h = aData.Data[i];
            Candle c = new Candle();
            c.time = h.TradeDate;
            c.open = h.OpenPx;
            c.high = h.HighPx;
            c.low = h.LowPx;
            c.close = h.ClosePx;
            c.amount = h.Amount;
            c.volume = h.Volume;
            bars.candles.add(c);
        }
        return bars;
    }

    /**
     * Decodes size candles of 28 bytes each and returns offset + size × 28. On a short read it
     * returns -1 with the list untouched, because the batch is collected in a separate list first.
     */
    public static int parse(CandleList candleList, byte[] bytes, int offset, int size){
        if (candleList == null || bytes.length == 0) {
            return -1;
        }

        LinkedList<Candle> candles = new LinkedList<Candle>();
        for (int i = 0; i < size; i++) {
            Candle candle = Candle.parse(bytes, offset);
            if (candle == null) {
                return -1;
            }
            // keep only the last eight digits of the time
            if (candle.time >= 100000000){
                // For example, 123456789 becomes 23456789.
                candle.time %= 100000000;
            }
            candles.add(candle);
            offset += Candle.getSize();
        }

        // Walking backwards while adding to the front keeps batch order: existing [C] plus batch
        // [A, B] becomes [A, B, C].
        for (int j = candles.size()-1; j >=0; j--) {
            candleList.candles.addFirst(candles.get(j));

        }

        return offset;
	}
	
}
