/*
 * Holds a default font size of 10, three Chinese typeface names and two short display texts as
 * string constants.
 */
package com.cf8.market.storage;

/**
 * 
 *         Font Titles
 */
public class FontNames {

	public static final int DEFAULT_SIZE = 10;

	/**
	 *             Song Typeface
	 */
	public static final String FONT_SONG = "宋体";

	/**
	 *             Hei Typeface
	 */
	public static final String FONT_HEI = "黑体";

	/**
	 *             Kai Typeface
	 */
	public static final String FONT_KAI = "楷体";
	
	
	/**
	 *             Victory 
	 */
	public static final String WIN_TEXT="赢";
	public static final String FLAG_ONE="1";
}
