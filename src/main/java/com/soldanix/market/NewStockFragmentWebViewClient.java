/*
 * Keeps page loads inside the fragment's WebView and shows a progress dialog on the fragment's
 * host activity while each page loads, dismissing it when the page finishes.
 */
package com.soldanix.market;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldanix.simulatetrade.utils.DialogUtils;

class NewStockFragmentWebViewClient extends WebViewClient {

    final NewStockFragment fragment;

    NewStockFragmentWebViewClient(NewStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself instead of handing it to another
        // app.
        return false; // 由WebView自行加载
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DialogUtils.showProgress(fragment.hostActivity, "");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogUtils.dismissProgress();
    }
}
