/*
 * Wraps ContextCompat.checkSelfPermission over a list of permission names. It answers true as soon
 * as one is denied, and false for an empty list.
 */
package com.soldanix.simulatetrade.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether the app lacks any of the given runtime permissions.
 */
public class PermissionChecker {

	private final Context context;

	public PermissionChecker(Context context) {
		// Keeps the application context, so a checker held by a screen does not keep that screen
		// alive.
		this.context = context.getApplicationContext();
	}

	public boolean hasMissingPermission(String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission)
					== PackageManager.PERMISSION_DENIED) {
				return true;
			}
		}
		return false;
	}
}
