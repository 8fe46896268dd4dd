package com.soldanix.simulatetrade.utils;

import java.security.MessageDigest;

/**
 * A file name for a url: the MD5 of the url in hex, keeping the url's image extension.
 */
public class FileNameEncoder {

	private final String name;

	private FileNameEncoder(String name) {
		this.name = name;
	}

	public static FileNameEncoder encode(String url) {
		String hex;
		try {
			hex = HexUtils.bytesToHexString(MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8")));
		} catch (Exception e) {
			hex = Integer.toHexString(url.hashCode());
		}
		String lower = url.toLowerCase();
		String ext = lower.endsWith(".png") ? ".png" : lower.endsWith(".gif") ? ".gif" : ".jpg";
		return new FileNameEncoder(hex.toLowerCase() + ext);
	}

	public String asString() {
		return name;
	}
}
