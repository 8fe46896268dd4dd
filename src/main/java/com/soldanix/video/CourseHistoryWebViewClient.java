/*
 * Steers navigation in the course history web view. shouldOverrideUrlLoading sorts each URL into
 * one of five routes: the app's own deep-link scheme, a redirect to a fixed app's store listing,
 * PDF links, http or https pages, and any other scheme. It returns true in every case, so the
 * WebView never follows a link by itself; every page load comes from an explicit loadUrl here.
 * Page start records the current URL on the fragment and shows the view, a load error hides it,
 * and page finish sets its focus.
 */
package com.soldanix.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.soldanix.action.MarketLauncher;
import com.soldanix.simulatetrade.HuaWeiActivity;
import com.soldanix.simulatetrade.VivoActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseHistoryWebViewClient extends WebViewClient {
    final CourseHistoryFragment fragment;

    CourseHistoryWebViewClient(CourseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // fragment.url follows every page start, including loads made by the loadUrl calls in
        // shouldOverrideUrlLoading.
        fragment.url = url;
        if (fragment.webView != null) {
            fragment.webView.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Deep links in the app's own scheme leave the WebView as a VIEW intent. A failure to
        // start is only printed.
        if (url.startsWith("appscheme://app.example")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains(("/cn.com.cf8.school"))) { //如果重定向至应用商店
            // The channel is read with the Walle channel reader, with the given default when the
            // package has none. Two channel values open their own in-app activity, and every other
            // channel goes to the store.
            String channel = com.meituan.android.walle.WalleChannelReader.getChannel(fragment.getActivity(), "cf8");
            if (TextUtils.equals(channel, "huawei")) {
                Intent intent = new Intent(fragment.getActivity(), HuaWeiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(channel, "vivo")) {
                Intent intent = new Intent(fragment.getActivity(), VivoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            } else {
                // Three fallbacks run in order: the MarketLauncher helper, then a market details
                // intent for the same package, then a direct download link in a viewer. Each step
                // runs only if the one before it threw.
                try {
                    new MarketLauncher(fragment.getActivity(), "cn.com.cf8.school");
                } catch (Exception e) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + "cn.com.cf8.school");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        fragment.startActivity(intent);
                    } catch (Exception e1) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://download.example/app.apk");
                        intent.setData(content_url);
                        fragment.startActivity(intent);
                    }
                }
            }
        } else if (url.contains(".pdf")) {
            // Any URL that contains .pdf anywhere, not only at the end, takes this branch.
            Uri path = Uri.parse(url);
            //创建一个指点给Intent,Action为ACTION_VIEW(显示给定URL的数据给用户)
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            //设置参数来调用PDF查看器
            pdfIntent.setDataAndType(path, "application/pdf");
            //调用Intent.FLAG_ACTIVITY_CLEAR_TOP(如果活动已经正在运行，系统不会在其上启动新的实例，而是销毁它上面的所有活动，将此意向作为新活动启动)
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both a missing viewer and any other failure end in a short toast, and the WebView
            // does not try to show the PDF itself.
            try {
                //launch activity
                fragment.startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                //没有PDF查看器
                Toast.makeText(fragment.getActivity(), "No PDF application found", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(fragment.getActivity(), "Unknown error", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only http and https stay in the WebView. User placeholders are filled in and the
            // fragment's requestParams are sent as headers to the app's own host only. Any other
            // scheme is offered to the system.
            if (url.startsWith("https://") || url.startsWith("http://")) {
                // Placeholders are replaced before the host is read, so the host check sees the
                // final URL.
                url = ToolUtils.replaceUserPlaceholders(url);
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse("http://" + ApiUrls.host).getHost())) {
                    view.loadUrl(url, fragment.requestParams);
                } else {
                    view.loadUrl(url);
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This returns true for every branch, including those that call loadUrl themselves, so the
        // WebView never also loads the original URL.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The view stays hidden until the next onPageStarted makes it visible again.
        if (fragment.webView != null) {
            fragment.webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Focus settings are applied after each load. An exception here is logged, and the
            // super call still runs.
            if (fragment.webView != null) {
                fragment.webView.requestFocus();
                fragment.webView.setFocusable(true);
                fragment.webView.setFocusableInTouchMode(true);
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        super.onPageFinished(view, url);
    }

}
