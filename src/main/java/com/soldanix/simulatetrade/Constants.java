/*
 * Holds app-wide constants, grouped in nested classes such as Permissions for the app's custom
 * permission name.
 */
package com.soldanix.simulatetrade;

/**
 * 常量
 * 
 */
public final class Constants {

	/** 权限 */
	public static final class Permissions {
		public static final String receivePermission =
				"com.soldanix.simulatetrade.permission.MIPUSH_RECEIVE";
	}

}
