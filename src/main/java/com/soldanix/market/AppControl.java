/*
 * Keeps one shared on/off flag for showing the technical index configuration, reached through a
 * lazily created single instance.
 */
package com.soldanix.market;

/**
 * 应用程序控制类
 * 
 */
public class AppControl
{
	private static AppControl instance = null;
	public volatile boolean mIsShowTechIndexConfig = false;

	/**
	 * Synchronized, so concurrent first calls cannot each build an instance.
	 */
	public synchronized static AppControl getInstance()
	{
		if (instance == null)
		{
			instance = new AppControl();
		}
		return instance;
	}

	public void setShowTechIndexConfig(boolean isShowTechIndexConfig)
	{
		mIsShowTechIndexConfig = isShowTechIndexConfig;
	}

	/**
	 * 是否显示技术参数配置
	 */
	public boolean isShowTechIndexConfig()
	{
		return mIsShowTechIndexConfig;
	}
}
