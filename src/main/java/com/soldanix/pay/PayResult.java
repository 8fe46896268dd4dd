/*
 * Extracts the status from a raw payment reply; getResultStatus() stays null until parse() runs,
 * and also for empty input or malformed parts.
 */
package com.soldanix.pay;

import android.text.TextUtils;

/**
 * Reads the Alipay answer "resultStatus={9000};memo={...};result={...}"; only "9000" means paid.
 */
class PayResult {
	private final String raw;
	private String resultStatus;

	PayResult(String raw) {
		this.raw = raw;
	}

	void parse() {
		if (TextUtils.isEmpty(raw)) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		// For "resultStatus={9000}" the prefix is 14 characters long and "}" sits at index 18, so
		// the value is "9000".
		int end = part.lastIndexOf("}");
		if (part.startsWith(prefix) && end >= prefix.length()) {
			return part.substring(prefix.length(), end);
		}
		return null;
	}

	String getResultStatus() {
		return resultStatus;
	}
}
