/*
 * Holds fixed product metadata, namely display name, version text, APK and package names and
 * numeric codes, returned by plain getters; nothing is read from the installed package at runtime.
 */
package com.soldanix.simulatetrade.application;

import android.content.Context;

public class ProductInfo
{
	private String mVersionText = "6.6.3 Beta";
	private String mAPKName = "cf8s.apk";
	private final String mPackageName = "com.soldanix.simulatetrade";
	private final int mAndroidRegCode = 20;
	private final int mInnerCode = 200;

	public String getName()
	{
		return "财富赢家模拟炒股";
	}

	public int getCode()
	{
		return 201;
	}

	public int getPublishDate()
	{
		return 201500406;
	}

	public String getVersionText()
	{
		return mVersionText;
	}

	/**
	 * The context parameter is unused; the result is the stored version text behind a Chinese
	 * "version" label.
	 */
	public String getwVersion(Context context)
	{
		return "版本: " + mVersionText;
	}

	public String getAPKName()
	{
		return mAPKName;
	}

	public String getPackageName()
	{
		return mPackageName;
	}

	public int getAndroidRegVerCode()
	{
		return mAndroidRegCode;
	}

	public int getInnerCode()
	{
		return mInnerCode;
	}
}
