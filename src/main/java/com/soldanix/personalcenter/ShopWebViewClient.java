package com.soldanix.personalcenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the shop's links inside the screen's web view.
 */
class ShopWebViewClient extends WebViewClient {
    final ShopActivity activity;

    ShopWebViewClient(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
