package com.cf8.market.graph;

/**
 * One drawn row of the ranking list: its left edge, its top and bottom, and the stock code it
 * shows, kept for hit-testing a tap.
 */
public class rowParamRecord {
	public float x;
	public float y;
	public float y2;
	public int SelectCode;
}
