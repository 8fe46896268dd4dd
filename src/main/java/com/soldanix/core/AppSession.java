package com.soldanix.core;

import android.content.Context;

import com.soldanix.simulatetrade.application.ApkFileName;

/**
 * Process-wide holder, created by InstanceHolder on the first getInstance.
 */
public class AppSession
{

	private UserManager mUser;
	private MoneyStore mMoney;
	private ApkFileName mAppData;
	private Context mAppContext;
	
	public static AppSession getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	public AppSession()
	{
	}

	public void init(Context context)
	{
		// mAppData doubles as the init flag, so repeat calls for the same application keep the
		// objects from the first call; a new application (a new app run) gets new ones.
		// Until init runs, the getters return null and saveAccount throws.
		if (mAppData == null || mAppContext != context.getApplicationContext())
		{
			mAppContext = context.getApplicationContext();
			mAppData = new ApkFileName();
			mUser = new UserManager(context);
			mMoney = new MoneyStore(context);
		}
	}

	public void saveAccount(String loginname, String password, int uid)
	{
		mUser.setUid(uid);
		mUser.saveCredentials(loginname, password);
	}

	public UserManager getUser()
	{
		return mUser;
	}

	
	public ApkFileName getAppData()
	{
		return mAppData;
	}

	public MoneyStore getMoney()
	{
		return mMoney;
	}

	private static class InstanceHolder
	{
		private static final AppSession INSTANCE = new AppSession();
	}

}
