/*
 * Shows the shop page from ApiUrls.host in a WebView with JavaScript on and caching off. Both the
 * title bar back button and the hardware back key step back through the page history before
 * closing the screen. Page navigation goes to ShopWebViewClient, and the shop_duihaun view's click
 * goes to ShopServiceClickListener.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AlertWebChromeClient;
import com.soldanix.simulatetrade.application.BaseActivity;

public class ShopActivity extends BaseActivity {

    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        setTitleText("实物兑换");

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setFocusable(false);
        webView.setWebChromeClient(new AlertWebChromeClient());
        webView.setWebViewClient(new ShopWebViewClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient());

        webView.loadUrl("http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/m/shop/index.php");

        findViewById(R.id.shop_duihaun).setOnClickListener(new ShopServiceClickListener(this));
    }

    @Override
    public void back(View v) {
        // webView is set in onCreate, so it is null only before that; otherwise back walks the
        // history and finishes once none is left.
        if (webView == null) {
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: goes back in history and consumes the event when it can, otherwise finishes;
        // any other key returns false without being handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

}
