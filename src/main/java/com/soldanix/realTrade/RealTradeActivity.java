/*
 * Loads a page from the app's API host in a WebView. The start URL depends on the install channel,
 * has the user placeholders filled in before loading, and the WebView cookies are cleared when the
 * user who last left this screen differs from the current user. onDestroy records the current uid
 * for that check. Back presses step through the page history before the activity closes, and
 * downloads and page navigation go to RealTradeDownloadListener and RealTradeWebViewClient.
 */
package com.soldanix.realTrade;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meituan.android.walle.WalleChannelReader;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AlertWebChromeClient;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class RealTradeActivity extends BaseActivity {

    WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_trade);
        String baseUrl;
        // The second argument to getChannel is the default used when the package has no channel
        // written. Only the "baidu" channel gets the fixed page; every other channel gets the
        // index route with a {uid} placeholder.
        if (TextUtils.equals(WalleChannelReader.getChannel(mContext, "cf8"), "baidu")) {
            baseUrl = "http://" + ApiUrls.host + "/m/broker/openaccount.php";
        } else {
            baseUrl = "http://" + ApiUrls.host + "/?r=broker/index&uid={uid}";
        }

        String url = ToolUtils.replaceUserPlaceholders(baseUrl);
        setTitleText("实盘开户");

        // previewUid is written in onDestroy, with 1 as the fallback when nothing is stored. If it
        // differs from the current uid, all cookies are removed so the last user's session does
        // not carry over. The uid is joined with "" so the two values are compared as text.
        if (!PrefUtils.getSerializable("previewUid", 1).toString()
                .equals(AppSession.getInstance().getUser().getUid()
                        + "")) {
            // The CookieSyncManager instance must exist before getInstance().sync() is called on
            // the next lines.
            CookieSyncManager.createInstance(RealTradeActivity.this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load come from the network.
        webView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setFocusable(false);
        webView.setDownloadListener(new RealTradeDownloadListener(this));
        webView.setWebViewClient(new RealTradeWebViewClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient());
        webView.loadUrl(url);

    }

    @Override
    public void back(View v) {
        // webView is null only if back is pressed before onCreate assigns it.
        if (webView == null) {
            RealTradeActivity.this.finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                RealTradeActivity.this.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key goes back one page while there is history, and finishes the activity on the
        // first page. The method returns true only when the WebView went back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            b = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() == false) {
                finish();
            }
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the uid shown this time, so the next onCreate keeps the cookies when the same
        // user returns.
        PrefUtils.putSerializable("previewUid", AppSession.getInstance().getUser().getUid());
    }

}
