/*
 * Defines eight Handler message ids, 0x10000001 through 0x10000008, which count up by one under a
 * shared high prefix so each is distinct.
 */
package com.cf8.market.storage;

/**
 * 
 *         Message ids,use by Handler.
 *
 */
public class MessageCodes {
	public static final int MESSAGE_1 = 0x10000001;
	public static final int MESSAGE_2 = 0x10000002;
	public static final int MESSAGE_3 = 0x10000003;
	public static final int MESSAGE_4 = 0x10000004;
	public static final int MESSAGE_5 = 0x10000005;
	public static final int MESSAGE_6 = 0x10000006;
	public static final int MESSAGE_7 = 0x10000007;
	public static final int MESSAGE_8 = 0x10000008;
}
