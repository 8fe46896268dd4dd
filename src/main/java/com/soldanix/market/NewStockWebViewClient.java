/*
 * Keeps page loads inside the activity's WebView and shows a progress dialog on the activity while
 * each page loads, dismissing it once the page finishes.
 */
package com.soldanix.market;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldanix.simulatetrade.utils.DialogUtils;

class NewStockWebViewClient extends WebViewClient {

    final NewStockActivity activity;

    NewStockWebViewClient(NewStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself rather than passing it to another
        // app.
        return false; // 由WebView自行加载
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DialogUtils.showProgress(activity, "");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogUtils.dismissProgress();
    }
}
