/*
 * Turns a 32-hex-digit ID into a short hex string by taking one slice and inverting its bits, and
 * returns null for input that HexUtils.isHexString rejects.
 */
package com.soldanix.simulatetrade.application;

import com.soldanix.simulatetrade.utils.HexUtils;

public class PasswordGenerator
{
	/**
	 * 生成腾讯专用密码。
	 */
	public static String TencentQQ(String TencentOpenID)
	{
		String TID;
		// Uppercasing first means lower-case and upper-case forms of an ID give the same result; a
		// null ID throws NullPointerException here.
		TID = TencentOpenID.toUpperCase();
		if (HexUtils.isHexString(TID, 32))
		{
			String Source;
			byte[] Bytes;
			byte[] Target;
			byte v;

			// Characters 8 to 15 give four bytes, and XOR with 0xFF flips every bit, so a byte
			// 0x0A becomes 0xF5.
			Source = TID.substring(8, 16);
			Bytes = HexUtils.hexStringToBytes(Source);
			Target = new byte[Bytes.length];
			v = (byte)0xFF;
			for (int i = 0; i < Target.length; i++)
			{
				Target[i] = (byte)(Bytes[i] ^ v);
			}

			return HexUtils.bytesToHexString(Target);
		}
		else
		{
			return null;
		}
	}
}
