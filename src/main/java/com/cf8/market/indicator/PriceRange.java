/*
 * Holds a high/low pair; low starts at Float.MAX_VALUE, so the first smaller value replaces it.
 */
package com.cf8.market.indicator;

public class PriceRange
{
	public float high;
	public float low;
	
	public PriceRange()
	{
		high = Float.MIN_VALUE;
		low = Float.MAX_VALUE;
	}
}
