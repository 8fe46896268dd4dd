/*
 * Record of one installed package: its label, package name, version name and code, and icon;
 * toString joins the first four with commas and leaves out the icon.
 */
package com.soldanix.android.foundation;

import android.graphics.drawable.Drawable;

public class ProductDescribe {

	//产品名称
	public String Name="";
	//包名称
	public String PackageName="";
	//版本名称
	public String VersionName="";
	//版本号码
	public int    VersionCode=0;
	
	public Drawable  Icon=null;
	
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append(Name).append(",");
		sb.append(PackageName).append(",");
		sb.append(VersionName).append(",");
		sb.append(String.valueOf(VersionCode));
		
		return sb.toString();
	}
}
