package com.cf8.market.storage;

/**
 * 
 *         Constant values used as flags.
 */
public class Flags {

	/**
	 * Flag of Enabled.
	 */
	public static final boolean ENABLED = true;
}
