package com.soldanix.simulatetrade.utils;

import java.lang.reflect.Method;

/**
 * Reads facts about the phone's system build.
 */
public class RomUtils {

	/** The EMUI version of a Huawei system ("ro.build.version.emui"), "" on other systems. */
	public static String getEmuiVersion() {
		try {
			Class<?> props = Class.forName("android.os.SystemProperties");
			Method get = props.getMethod("get", String.class, String.class);
			String v = (String) get.invoke(null, "ro.build.version.emui", "");
			return v == null ? "" : v;
		} catch (Exception e) {
			return "";
		}
	}
}
