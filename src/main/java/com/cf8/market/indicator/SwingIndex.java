/*
 * Accumulates a swing index in the single output row, starting from 0 at bar 0. Each bar adds a
 * rounded term to the running total. The term is built from the bar's open and close, the previous
 * bar's open and close, and the bar's own high-low range.
 */
package com.cf8.market.indicator;

public class SwingIndex extends IndicatorBase {

	public SwingIndex() {
		setSeriesCount(1);
	}
	
	@Override
	public boolean compute() {
		float a,b,c,d;
		float r = 0;
		float si = 0;
		float k;
		output.data[seriesCount-1][0] = 0;
		float lastNotZeroR = 100f;
		for (int i = 1; i <= quotes.candles.size()-1; i++) {
			a = Math.abs(quotes.candles.get(i).high - quotes.candles.get(i-1).close);
			b = Math.abs(quotes.candles.get(i).low - quotes.candles.get(i-1).close);
			c = Math.abs(quotes.candles.get(i).high - quotes.candles.get(i).low);
			d = Math.abs(quotes.candles.get(i-1).close - quotes.candles.get(i-1).open);
			// Exactly one branch sets r, picked by the largest of a, b and c. Example: a=2, b=1,
			// c=3, d=1 gives r = 3+1/4 = 3.25 and k = 2.
			if (a >= b && a >= c) {
				r = a+b/2f+d/4f;
			} 
			if (b > a && b >= c) {
				r = b+a/2f+d/4f;
			}
			if (c > a && c > b) {
				r = c+d/4f;
			}
			k = a >= b ? a : b;
			// A zero r reuses the last nonzero one, starting at 100, so the divisor below is
			// nonzero.
			if (r != 0) {
				lastNotZeroR = r;
			} else {
				r = lastNotZeroR;
			}
			si = (quotes.candles.get(i).close*3f/2f-quotes.candles.get(i).open/2f-quotes.candles.get(i-1).open/4f-quotes.candles.get(i-1).close*3f/4f);
			if (r == 0) {
				output.data[seriesCount-1][i] = output.data[seriesCount-1][i-1];
			} else {
				output.data[seriesCount-1][i] = output.data[seriesCount-1][i-1]+Math.round(si*50f/r*k/3f*100f);
			}
			
		}
		return false;
	}
}
