/*
 * Shared base for indicators. loadData stores the candle list and the visible index range,
 * allocates a FloatMatrix sized by series count and candle count, and calls the subclass compute
 * to fill it. getPriceRange then scans rows over the visible range to find the high and low, and
 * getMatrix exposes the rows. Subclass constructors call setSeriesCount after this constructor's
 * reset, so their count survives. The value helpers each copy one candle field into a new array.
 */
package com.cf8.market.indicator;

import com.cf8.market.data.entity.CandleList;

/**
 * 
 * 指标基类, 各种指标继承
 */
public abstract class IndicatorBase implements Indicator {

	protected CandleList quotes;
	/**
	 * Inclusive visible range scanned by seriesRange; both are -1 until loadData runs.
	 */
	protected int startIndex;
	protected int endIndex;
	protected int seriesCount;

	protected FloatMatrix output;

	public IndicatorBase() {
		reset();
	}
	
	protected void setSeriesCount(int count) {
		seriesCount = count;
	}

	protected void reset() {
		startIndex = -1;
		endIndex = -1;
		seriesCount = -1;
		output = null;
		quotes = null;
	}

	protected boolean allocateOutput() {
		if (seriesCount > 0) {
			output = null;
			// Reads quotes, so it only works after loadData assigns them. A count of 0 or below
			// leaves output null.
			output = new FloatMatrix(seriesCount, quotes.candles.size());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void loadData(CandleList qd, int sIndex, int eIndex) {
		quotes = qd;
		startIndex = sIndex;
		endIndex = eIndex;
		allocateOutput();
		// The boolean from compute is not kept, so callers see only what was written into output.
		compute();
	}

	protected PriceRange seriesRange(int index) {
		PriceRange range = new PriceRange();
		boolean seriesRangeValid = false;
		// A row index outside the matrix, or a range end past the last candle, leaves the range as
		// freshly constructed.
		if ((index >= 0) && (index < output.rows)
				&& (startIndex < quotes.candles.size())
				&& (endIndex < quotes.candles.size())) {
			seriesRangeValid = true;
		}

		if (seriesRangeValid == true) {
			for (int i = startIndex; i <= endIndex; i++) {
				try {
					if (output.data[index][i] > range.high) {
						range.high = output.data[index][i];
					}
					if (output.data[index][i] < range.low) {
						range.low = output.data[index][i];
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return range;
	}

	@Override
	public PriceRange getPriceRange(int index) {
		PriceRange range = new PriceRange();

		// Integer.MAX_VALUE asks for the combined range over all series.
		if (index == Integer.MAX_VALUE) {
			if (seriesCount != -1) {
				for (int i = 0; i < seriesCount; i++) {
					PriceRange r = seriesRange(i);
					if (r.high > range.high) {
						range.high = r.high;
					}
					if (r.low < range.low) {
						range.low = r.low;
					}
				}
			}
		} else {
			range = seriesRange(index);
		}

		return range;
	}

	@Override
	public FloatMatrix getMatrix() {
		return output;
	}

	abstract protected boolean compute();

	protected float[] closeValues() {
		float[] close = new float[quotes.candles.size()];
		for (int i = 0; i < quotes.candles.size(); i++) {
			close[i] = quotes.candles.get(i).close;
		}
		return close;
	}
	
	protected float[] openValues() {
		float[] values = new float[quotes.candles.size()];
		for (int i = 0; i < quotes.candles.size(); i++) {
			values[i] = quotes.candles.get(i).open;
		}
		return values;
	}
	
	protected float[] highValues() {
		float[] values = new float[quotes.candles.size()];
		for (int i = 0; i < quotes.candles.size(); i++) {
			values[i] = quotes.candles.get(i).high;
		}
		return values;
	}
	
	protected float[] lowValues() {
		float[] values = new float[quotes.candles.size()];
		for (int i = 0; i < quotes.candles.size(); i++) {
			values[i] = quotes.candles.get(i).low;
		}
		return values;
	}
	
	protected float[] volumeValues() {
		float[] values = new float[quotes.candles.size()];
		for (int i = 0; i < quotes.candles.size(); i++) {
			values[i] = quotes.candles.get(i).volume;
		}
		return values;
	}
	
	protected float[] amountValues() {
		float[] values = new float[quotes.candles.size()];
		for (int i = 0; i < quotes.candles.size(); i++) {
			values[i] = quotes.candles.get(i).amount;
		}
		return values;
	}
	
}
