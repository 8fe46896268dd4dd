/*
 * Plain holder for a measured text height and width in pixels.
 */
package com.soldanix.chart.util;

public class TextMetrics
{
	public int  height = 0 ;
	public int  width = 0 ;
}
