// Stand-in for the Umeng share SDK's settings (com.umeng.socialize.Config).
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
	public static boolean IsToastTip = true;
	public static Dialog dialog = null;
}
