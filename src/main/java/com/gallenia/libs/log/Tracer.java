/*
 * Wraps android.util.Log so debug, error, info and verbose messages are written only while the
 * static LOG_DEBUG switch is on. The switch starts false, and enable and disable flip it for every
 * caller at once.
 */
package com.gallenia.libs.log;

import android.util.Log;

public class Tracer {
	/**
	 * 
	 * LOG_DEBUG:日志开关.
	 */
	public static boolean LOG_DEBUG = false;
	
	public static void D(final String tag, final String msg)
	{
		if(LOG_DEBUG)Log.d(tag, msg);
	}
	
	public static void E(final String tag, final String msg)
	{
		if(LOG_DEBUG)Log.e(tag, msg);
	}
	
	
	public static void I(final String tag, final String msg)
	{
		if(LOG_DEBUG)Log.i(tag, msg);
	}
	
	
	public static void V(final String tag, final String msg)
	{
		if(LOG_DEBUG)Log.v(tag, msg);
	}
	
	/**
	 * disable:(关闭日志跟踪). <br/>
	 */
	public static void disable()
	{
		LOG_DEBUG = false;
	}

	/**
	 * enable:(开启日志跟踪). <br/>
	 */
	public static void enable()
	{
		LOG_DEBUG = true;
	}
}
