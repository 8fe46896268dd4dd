/*
 * Indicator contract: load a range of candles, then read the computed matrix and a price range per
 * index.
 */
package com.cf8.market.indicator;

import com.cf8.market.data.entity.CandleList;

public interface Indicator
{
	public void loadData(CandleList quotes, int start, int end);
	public PriceRange getPriceRange(int i);
	public FloatMatrix getMatrix();
}
