/*
 * A mutable holder of two public ints with no behaviour.
 */
package com.cf8.market.chart;

public class IntPair {
	public int first;

	public int second;
}
