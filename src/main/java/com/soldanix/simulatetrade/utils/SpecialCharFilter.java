package com.soldanix.simulatetrade.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter that refuses typed or pasted text holding emoji and pictographs (the same
 * pattern as the filter written out in JiaoliuActivity); other text passes unchanged.
 */
public class SpecialCharFilter implements InputFilter {

	private static final Pattern EMOJI = Pattern.compile(
			"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		if (EMOJI.matcher(source.subSequence(start, end)).find()) {
			return "";
		}
		return null;
	}
}
