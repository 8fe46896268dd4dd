/*
 * Converts between hex strings and byte arrays, and checks that a string is hex of an exact
 * length.
 */
package com.soldanix.simulatetrade.utils;

import java.util.Formatter;
import java.util.regex.Pattern;

public class HexUtils {
	/**
	 * Looks the character up in an upper-case table, so 'A' gives 10 while 'a' or any non-hex
	 * character gives -1 instead of an error.
	 */
	public static byte hexCharToByte(char c) {
		String HEX = "0123456789ABCDEF";
		return (byte) (HEX.indexOf(c));
	}

	/**
	 * 字符串按照16进制转换为byte数组
	 * 
	 * @param content
	 * @return
	 */
	static public byte[] hexStringToBytes(String content) {

		// 字符串为空时，返回空
		if (content == null || content.equals("")) {
			return null;
		}

		// 统一转换为大写，不用考虑大小写的情况
		content = content.toUpperCase();

		// 16进制字符串的长度需要被2整除
		int length = content.length() / 2;

		// 转换成字符数组
		char[] hexChars = content.toCharArray();

		// 数据缓冲区
		byte[] data = new byte[length];
		// The length is halved with integer division, so an odd last character is dropped: "ABC"
		// yields one byte.
		for (int offset = 0; offset < length; offset++) {
			// 找出最高4位对应的字符，左移高4位
			int pos = offset * 2;
			// Example: for "0aF3", upper-cased to "0AF3", this builds 0x0A, then (15<<4)|3 = 0xF3,
			// which is stored as -13 because Java bytes are signed.
			data[offset] = (byte) (hexCharToByte(hexChars[pos]) << 4);

			// 找出最低四位对应的字符，并与高4为叠加。由于java不支持unsigned
			// byte的类型，所以用16进制表示时会出现负数。
			data[offset] = (byte) (data[offset] | hexCharToByte(
					hexChars[pos + 1]));
		}

		return data;
	}

	/**
	 * 字节数组转换为字符串
	 * 
	 * @param data
	 *            数组
	 * @return 返回的值字符串
	 */
	static public String bytesToHexString(byte[] data) {
		// 创建缓冲队列，防止重复分配内存处理
		StringBuilder strBuffer = new StringBuilder(data.length * 2);

		// 使用格式化工具将byte转换为两位十六进制值
		Formatter formatter = new Formatter(strBuffer);
		for (byte byteChar : data) {
			// For a Byte, %02x prints the unsigned value as two lower-case digits, so -13 becomes
			// "f3", the reverse of hexStringToBytes.
			formatter.format("%02x", byteChar);
		}

		return strBuffer.toString();
	}

	static public boolean isHexString(String str, int size) {
		// Pattern.matches needs the whole string to match, so size is the exact length: "0aF3"
		// passes with 4 and fails with 3.
		return Pattern.matches("[a-f0-9A-F]{" + size + "}", str);
	}
}
