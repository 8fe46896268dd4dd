// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): no platform app is installed
// and every sign-in is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

	private static final UMShareAPI INSTANCE = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return INSTANCE;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		return false;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onCancel(platform, 0);
		}
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onCancel(platform, 2);
		}
	}

	/**
	 * Calls onComplete with an empty map without revoking anything, where Umeng first removes the
	 * platform's stored authorization.
	 */
	public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onComplete(platform, 1, new java.util.HashMap<String, String>());
		}
	}
}
