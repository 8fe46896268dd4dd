package com.soldanix.chart.util;

import java.util.regex.Pattern;

/**
 * Classifies what a user typed into a stock search: a code (digits), an abbreviation (latin
 * letters, the initials of the name) or a name (Chinese characters), and which board a code (or
 * its first digits) belongs to. Empty or null input matches nothing.
 */
public class StockCodeValidator {

	private static final Pattern DIGITS = Pattern.compile("[0-9]+");
	private static final Pattern LETTERS = Pattern.compile("[A-Za-z]+");
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]+");
	/** Shanghai 6xxxxx, Shenzhen main board 00xxxx and ChiNext 30xxxx. */
	private static final Pattern A_SHARE = Pattern.compile("6[0-9]{0,5}|0|00[0-9]{0,4}|3|30[0-9]{0,4}");
	/** Shanghai B 9xxxxx, Shenzhen B 2xxxxx. */
	private static final Pattern B_SHARE = Pattern.compile("[92][0-9]{0,5}");
	/** Shanghai warrants 5xxxxx, Shenzhen 03xxxx. */
	private static final Pattern WARRANT = Pattern.compile("5[0-9]{0,5}|03[0-9]{0,4}");

	private static boolean matches(Pattern p, String s) {
		return s != null && p.matcher(s).matches();
	}

	public static boolean isCodeQuery(String s) {
		return matches(DIGITS, s);
	}

	public static boolean isNumeric(String s) {
		return matches(DIGITS, s);
	}

	public static boolean isAbbrQuery(String s) {
		return matches(LETTERS, s);
	}

	public static boolean isLetterQuery(String s) {
		return matches(LETTERS, s);
	}

	public static boolean isLetters(String s) {
		return matches(LETTERS, s);
	}

	public static boolean isNameQuery(String s) {
		return matches(CHINESE, s);
	}

	public static boolean isChinese(String s) {
		return matches(CHINESE, s);
	}

	public static boolean isAShareCode(String s) {
		return matches(A_SHARE, s);
	}

	public static boolean isBShareCode(String s) {
		return matches(B_SHARE, s);
	}

	public static boolean isWarrantCode(String s) {
		return matches(WARRANT, s);
	}
}
