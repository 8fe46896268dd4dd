/*
 * Lists every package installed on the device as ProductDescribe records, read through the
 * Context's PackageManager.
 */
package com.soldanix.android.foundation;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductManager {
	private Context mContext=null;
	private String PACKAGEKEYNAME="com.cf8";
	private String PACKAGEKEYNAME2="com.soldanix.simulatetrade";
	public ProductManager(Context context)
	{
		mContext=context;
	}
	
	/**
	 * Returns null when built with a null Context. Flags 0 request no extra package data; each
	 * entry's label and icon are loaded one at a time, so the cost grows with the number of
	 * installed packages.
	 */
	public ArrayList<ProductDescribe> getList()
	{
		if(mContext==null)
		{
			return null;
		}
		ArrayList<ProductDescribe> vInfo=new ArrayList<ProductDescribe>();
		
		List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
		
		for(int i= 0;i<packages.size();i++)
		{
			PackageInfo packageInfo = packages.get(i);
			ProductDescribe tmpInfo=new ProductDescribe();
			tmpInfo.Name=packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
			tmpInfo.PackageName=packageInfo.packageName;
			tmpInfo.VersionName=packageInfo.versionName;
			tmpInfo.VersionCode=packageInfo.versionCode;
			tmpInfo.Icon=packageInfo.applicationInfo.loadIcon(mContext.getPackageManager());
	
			vInfo.add(tmpInfo);
		   
		}
		return vInfo;
	}
	
}
