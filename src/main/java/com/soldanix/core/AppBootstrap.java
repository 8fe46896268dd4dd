/*
 * Runs one-time app startup and caches a device summary. init sets the API host, loads stored
 * custom securities and groups, loads the bundled security code table and points market data at
 * the configured quote hosts. It then starts code-table updates, quote broadcasting and indicator
 * loading, and a static flag makes later calls do nothing. reportSystemInfo writes a comma-joined
 * device string to the cache prefs, and getSystemInfo reads it back.
 */
package com.soldanix.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.storage.UrlConfig;
import com.soldanix.customStock.CustomGroupStore;
import com.soldanix.market.QuoteBroadcaster;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.PrefUtils;

public class AppBootstrap
{
	/**
	 * Set only after every step of init has succeeded, so an exception partway through lets a
	 * later call run all the steps again.
	 */
	private static boolean initialized = false;
	
	public static void init(Context context)
	{
		if(!initialized)
		{
		    // The app's API host: the "url_ip" setting.
		    ApiUrls.applyHostSetting(context);
		    CustomSecuritiesStore.getInstance().init(context);
		    CustomGroupStore.getInstance().init(context);

            // The code table is loaded from the raw resource before startUpdate runs below.
            StockCodeTable.getInstance().initialize(context, R.raw.securities);
            // The saved MarketIP setting is a list of hosts joined by the separator that the regex
            // matches, and the split array is passed alongside the fixed host array. With no saved
            // setting, the default string splits into four hosts.
            UrlConfig.replaceHosts(new String[]{"203.0.113.9", "203.0.113.9",
					"203.0.113.9", "203.0.113.9"}, PrefUtils.getSetPrefs()
					.getString("MarketIP", "ip5.quotes.example<^>ip2.quotes.example<^>ip3.quotes.example<^>ip4.quotes.example").split("<\\^>"));
			StockCodeTable.getInstance().startUpdate();
			QuoteBroadcaster.getInstance().init();
			
			IndicatorManager.getInstance().setResource(context, R.raw.defaulttech);
			IndicatorManager.getInstance().load();
			
			initialized = true;
		}

		
	}
	
	/**
     * 缓存系统信息
     */
    public static void reportSystemInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String SIMOperatorName = "";

        // The operator name is read only when the SIM is ready; otherwise the last field stays
        // empty.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            SIMOperatorName = tm.getSimOperatorName();
        }
        // Fields are model, manufacturer, SDK level, release and operator name, in that order.
        String systeminfo = android.os.Build.MODEL + "," + android.os.Build.MANUFACTURER + ","
                + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE + "," + SIMOperatorName;
        PrefUtils.putCacheData("sysinfo", systeminfo);

    }

    public static String getSystemInfo() {
        // Returns an empty string until reportSystemInfo has run.
        return PrefUtils.getCachePrefs().getString("sysinfo", "");
    }
	
}
