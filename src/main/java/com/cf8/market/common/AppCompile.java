/*
 * Holds a single compile-time constant flag, ISDEBUG, set to true.
 */
package com.cf8.market.common;

public class AppCompile {
	public static final boolean ISDEBUG = true;
}
