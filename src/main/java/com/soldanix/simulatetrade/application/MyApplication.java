/*
 * Application subclass that sets up the process and publishes itself through getInstance. onCreate
 * initialises, in a fixed order, logging, analytics, share platforms, image loading, the session,
 * preferences and the market cache, then registers Xiaomi push only in the main process. It also
 * keeps a lazily created Volley RequestQueue, a map of extras that holds the current
 * TeacherProfile under "room", static feature flags, and a static Resources used by setNightMode.
 * Static members that read instance or resources give results only after onCreate has run.
 */
package com.soldanix.simulatetrade.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cf8.market.data.MarketConfigCache;
import com.jiongbull.jlog.JLog;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.soldanix.core.AppBootstrap;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.utils.AppContextManager;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends android.support.multidex.MultiDexApplication {

	/**
	 * This stays null until onCreate assigns it.
	 */
	private static MyApplication instance = null;

	public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
	public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
	public static final String XIAOMI_PUSH_MASK = "*****xiaomipush*****";

	/**
	 * registerXgPush reads this count and skips registration once it reaches 3.
	 */
	static int pushRetryCount = 0;
	public static boolean debugEnabled = false;
	public static boolean pushEnabled = true;
	public static boolean statisticsEnabled = true;
	public static boolean receiveMessageEnabled = true;
	/** Whether live screens add their help header. */
	public static boolean showLiveHelp = true;

	private RequestQueue dataRequest;
	/**
	 * This is captured in onCreate, so setNightMode must run only after that.
	 */
	static Resources resources;
	private Map<String, Object> extras = new HashMap<String, Object>();

	public static MyApplication getInstance() {
		return instance;
	}

	public static void setNightMode(boolean isNight) {
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();

		// The night bits of uiMode are cleared first and then set to YES or NO, which leaves the
		// other uiMode bits alone. updateConfiguration then applies the change using the current
		// display metrics.
		configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
		configuration.uiMode |= (isNight ? Configuration.UI_MODE_NIGHT_YES
				: Configuration.UI_MODE_NIGHT_NO);
		resources.updateConfiguration(configuration, dm);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JLog.init(this)
				.setDebug(false)
				.setPackagedLevel(1);

		AppLogger.error("***********MyApplication   onCreate************");
		resources = getResources();
		MyApplication.instance = this;

		AppContextManager.getInstance().init(getApplicationContext());

 		// The channel that Walle reads from the installed package is passed to Umeng analytics as
 		// its channel.
 		String channel = com.meituan.android.walle.WalleChannelReader.getChannel(getApplicationContext());

 		MobclickAgent.UMAnalyticsConfig analyticsConfig = new MobclickAgent.UMAnalyticsConfig(
				getApplicationContext(), "YOUR_UMENG_APP_KEY", channel);

		MobclickAgent.startWithConfigure(analyticsConfig);
		MobclickAgent.setDebugMode(false);
		this.initUmengPlatforms();
		ImageLoaders.init(getApplicationContext());
		AppSession.getInstance().init(this.getApplicationContext());
		PrefUtils.init(this.getApplicationContext());
		AppBootstrap.reportSystemInfo(this.getApplicationContext());
		MarketConfigCache.getInstance().reset();
		AppBootstrap.init(getApplicationContext());

		// Push SDK
		boolean mainProcess = isMainProcess();
		// Push registers only when a running process has this pid and a name equal to the package
		// name, so other processes of the app skip it.
		if (mainProcess) {
			MiPushClient.registerPush(this, XIAOMI_APP_ID, XIAOMI_APP_KEY);
		}
		// The "mncg_gg_close" user flag is reset to false on every process start.
		PrefUtils.putUserData("mncg_gg_close", false);
	}

	public RequestQueue getDataRequest() {
		// The queue is created on the first call and the same instance is returned afterwards.
		if (dataRequest == null)
			dataRequest = Volley.newRequestQueue(getApplicationContext());
		return dataRequest;
	}

	public TeacherProfile getRoom() {
		// When no room is stored, callers get a new empty TeacherProfile rather than null. That
		// object is not stored, so changes made to it are lost.
		TeacherProfile room = (TeacherProfile) extras.get("room");
		if (room == null)
			return new TeacherProfile();

		return room;
	}

	public void setRoom(TeacherProfile room) {
		extras.put("room", room);
	}

	public void clearRoom() {
		extras.remove("room");
	}

	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	private void initUmengPlatforms() {
//		微信
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
//		新浪
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
//		QQ
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		com.umeng.socialize.utils.Log.LOG = false;
		Config.IsToastTip = false;
	}

	final void registerXgPush() {
		// Registration runs only when the ISRECEIVEMSG setting (default true) is on and
		// pushRetryCount is below 3. WeChat accounts register without an account, while other
		// users bind their user id as a string, and each path uses its own callback.
		if (PrefUtils.getSetPrefs().getBoolean("ISRECEIVEMSG", true)
				&& pushRetryCount < 3) {
			if (AppSession.getInstance().getUser().isWechatAccount()) {
				XGPushManager.registerPush(getApplicationContext(), new PushRegisterCallback(this));
			} else {
				XGPushManager.registerPush(getApplicationContext(), "" + AppSession.getInstance().getUser().getUserId(), new PushRegisterFallbackCallback(this));
			}
		}
	}
}
