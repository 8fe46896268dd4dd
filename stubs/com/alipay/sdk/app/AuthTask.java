// Stand-in for the Alipay SDK's AuthTask: only the lock its auth screen (H5AuthActivity) notifies
// when it closes. The app starts no Alipay sign-in.
package com.alipay.sdk.app;

public class AuthTask {

	public static final Object a = new Object();
}
