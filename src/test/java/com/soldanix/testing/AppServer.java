package com.soldanix.testing;

import android.content.Context;

import com.cf8.market.storage.UrlConfig;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.standin.StandInServer;

/**
 * Starts the stand-in server once per test sandbox and points the app's host settings at it, as
 * the debug host screen and the login reply do: the "url_ip" setting for the app API and the
 * "MarketIP" setting for the quote hosts.
 */
public final class AppServer {
    private static StandInServer server;

    private AppServer() {
    }

    private static String hostOf(String url) {
        return url.substring(7, url.indexOf('/', 7));
    }

    public static synchronized StandInServer start(Context context) throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
        String host = server.host();
        PrefUtils.init(context);
        PrefUtils.putSetData("url_ip", host);
        // What applyHostSetting does with the setting (it reads it through a singleton that keeps
        // the first application's prefs); setHost also moves AppConfig's URLs.
        ApiUrls.setHost(host);
        // Every quote host becomes the stand-in, whatever host each URL holds now.
        String[] olds = {hostOf(UrlConfig.nowDataUrl), hostOf(UrlConfig.webHqRootUrl),
                hostOf(UrlConfig.cashFlowDataUrl), hostOf(UrlConfig.dealDataUrl)};
        UrlConfig.replaceHosts(olds, new String[]{host, host, host, host});
        PrefUtils.putSetData("MarketIP", host + "<^>" + host + "<^>" + host + "<^>" + host);
        return server;
    }
}
