/*
 * WebView client for the F10 tab that drives the fragment's loading and error views and intercepts
 * every link. Links with the app's own scheme go out as a view intent; other links open in the
 * help screen as news.
 */
package com.soldanix.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldanix.other.HelpActivity;

class NewsWebViewClient extends WebViewClient {
  final F10TabFragment fragment;

  NewsWebViewClient(F10TabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    fragment.showLoading();
    super.onPageStarted(view, url, favicon);

  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

    // The URI goes to whichever activity handles it. If none does, the exception from
    // startActivity is only printed.
    if (url.startsWith("app://portal.example")) {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else if (fragment.getActivity() != null) {
      Intent intent = new Intent(fragment.getActivity(), HelpActivity.class);
      intent.putExtra("title", "新闻资讯");
      intent.putExtra("urlid", url);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      fragment.startActivity(intent);
    }
    // Returning true for every URL keeps the WebView itself from navigating.
    return true;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // On a load error the page is hidden and the kcView placeholder is shown in its place.
    fragment.webView.setVisibility(View.GONE);
    fragment.kcView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    fragment.loadingView.setVisibility(View.GONE);
    super.onPageFinished(view, url);
  }

}
