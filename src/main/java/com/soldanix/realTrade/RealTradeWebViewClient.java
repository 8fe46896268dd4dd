package com.soldanix.realTrade;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the broker's account-opening pages inside the screen's web view.
 */
class RealTradeWebViewClient extends WebViewClient {

    final RealTradeActivity activity;

    RealTradeWebViewClient(RealTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
