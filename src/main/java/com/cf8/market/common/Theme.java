/*
 * Theme constants: a one-character Chinese string, a digit string, three Chinese font family
 * names, and size 10.
 */
package com.cf8.market.common;

public class Theme {
	/*
	 * 定义行情的主题
	 */
	public static final String StringChar = "赢";

	public static final String NumberChar = "1";

	public static final String HeiTiFont = "黑体";

	public static final String KaiTiFont = "楷体";

	public static final String SongTiFont = "宋体";

	public static final int FontSize = 10;
}
