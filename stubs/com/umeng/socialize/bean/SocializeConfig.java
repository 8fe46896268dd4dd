// Stand-in for the older Umeng share SDK's settings (com.umeng.socialize.bean.SocializeConfig):
// no single-sign-on handler is registered.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
