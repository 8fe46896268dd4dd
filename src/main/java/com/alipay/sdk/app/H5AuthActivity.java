/*
 * Hosts a WebView that loads the url extra from the intent and turns navigation inside it into a
 * result in p.a. onCreate checks the extra, builds a full-screen WebView with JavaScript on and a
 * few JavaScript interfaces removed, then loads the page. The inner WebViewClient intercepts every
 * URL. Launch links start an activity after a signature check, quit links store a result, and
 * other URLs are loaded again in the same view. Every finish first notifies the monitor of
 * AuthTask.a, and a 30-second runnable is armed at each page start and cancelled when the page
 * finishes or the activity is destroyed.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.util.i;

import java.lang.reflect.Method;
import java.net.URLDecoder;

@SuppressLint("DefaultLocale") 
public class H5AuthActivity extends Activity 
{
    private WebView a;
    /**
     * Main-looper handler on which f is posted as the page timeout.
     */
    private Handler c;
    /**
     * Loading widget created lazily by b() and dropped by c(); null while nothing is showing.
     */
    com.alipay.sdk.widget.a_2 b;
    boolean d;
    /**
     * Posted 30,000 ms after each page start and removed when a page finishes or on destroy, so it
     * runs only for a page still loading after that long.
     */
    private Runnable f = new d(this);
    
    /**
     * Set when the WebView reports a load error; lets onBackPressed end the activity with a
     * network-error result.
     */
    private boolean e;
    @SuppressLint({"SetJavaScriptEnabled"}) 
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String url;
        try
        {
            // Any failure reading the extras ends the activity before a window exists; finish
            // still notifies AuthTask.a.
            Bundle extras = getIntent().getExtras();
            if(extras == null)
            {
                finish();
                return;
            }
            url = extras.getString("url");
        }
        catch (Exception ex)
        {
            finish();
            return;
        }
            
        if (!i.b(url))
        {
            finish();
            return;
        }
        // Must run before setContentView below; Android rejects window feature requests once
        // content has been added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        c = new Handler(getMainLooper());
        
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = 
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        
        layout.setOrientation(LinearLayout.VERTICAL);
        
        setContentView(layout, layoutParams);
        a = new WebView(getApplicationContext());
        
        // Weight 1 lets the WebView take the height left in the vertical layout.
        layoutParams.weight = 1.0F;
        a.setVisibility(View.VISIBLE);
        
        layout.addView(a, layoutParams);
        WebSettings ws = a.getSettings();
        // The suffix from i.c is appended, so the page receives the default agent plus that text.
        ws.setUserAgentString(ws.getUserAgentString() + i.c(getApplicationContext()));
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setSupportMultipleWindows(true);
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setMinimumFontSize(ws.getMinimumFontSize() + 8);
        ws.setAllowFileAccess(false);
        ws.setTextSize(WebSettings.TextSize.NORMAL);
        a.setVerticalScrollbarOverlay(true);
        
        a.setWebViewClient(new a_2());
        a.setDownloadListener(new b_2(this));
        a.loadUrl(url);
        // A WebView holds a single download listener, so c_2 replaces b_2 from here on.
        a.setDownloadListener(new c_2(this));
        // setDomStorageEnabled is reached by reflection; any failure, including the method not
        // being found, is ignored and DOM storage keeps its default.
        if (Build.VERSION.SDK_INT >= 7) {
            Method m;
            try {
                m = ws.getClass().getMethod("setDomStorageEnabled", boolean.class);
                if (m != null)
                    m.invoke(ws, true);
            }
            catch (Exception ex) {}
        }
        
        // On releases without this method the direct call throws, and the Throwable is caught so
        // the reflective attempt below can run; if that fails as well, the interfaces are left in
        // place.
        try {
            a.removeJavascriptInterface("searchBoxJavaBridge_");
            a.removeJavascriptInterface("accessibility");
            a.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable t) {
            // fall back to reflection where the method cannot be called directly
            try {
                Method m = a.getClass().getMethod("removeJavascriptInterface", String.class);
                if (m != null) {
                    m.invoke(a, "searchBoxJavaBridge_");
                    m.invoke(a, "accessibility");
                    m.invoke(a, "accessibilityTraversal");
                }
            } catch (Throwable t2) {}
        }
        
        // From API 19 on, cached copies are used whenever present, even if expired, and the
        // network only on a miss.
        if (Build.VERSION.SDK_INT >= 19) {
            a.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * With history present, back does nothing unless a load error was seen, in which case the
     * network-error status goes into p.a and the activity ends; it never navigates the history.
     * Without history, p.a() is stored and the activity ends.
     */
    public void onBackPressed() {
        if (a.canGoBack()){
            if (e)
            {
                q status = q.a(q.NETWORK_ERROR.a());
                p.a = p.a(status.a(), status.b(), "");
                finish();
            }
        }
        else {
            p.a = p.a();
            finish();
        }

    }
    
    /**
     * Every exit, including the early ones in onCreate, passes here, so a thread waiting on
     * AuthTask.a is woken before the activity closes.
     */
    public void finish() {
        a();
        super.finish();
    }
    
    /**
     * notify requires holding the monitor, hence the synchronized block; it wakes at most one
     * waiting thread, and any exception is ignored.
     */
    private static void a() {
        Object lock;
        lock = AuthTask.a;
        synchronized (lock) {
            try {
                lock.notify();
            } catch (Exception ex) {
            }
        }
    }
    
    /**
     * If the widget's a() throws, the field is cleared so the next call builds a new one.
     */
    private void b() {
        if (b == null) {
            b = new com.alipay.sdk.widget.a_2(this, "正在加载"); 
        }
        try {
            b.a();
        } catch (Exception ex) {
            b = null;
        }
    }
    
    private void c() {
        if (b != null)
            b.b();
        b = null;
    }
    
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    protected void onDestroy() {
        super.onDestroy();
        if (c != null) {
            // Removes any pending timeout so f cannot run after the activity is gone.
            c.removeCallbacks(f);
        }
        c();
        if (a != null) {
            a.removeAllViews();
            try {
                a.destroy();
            }
            catch (Throwable t) {}
            a = null;
            a = null;
        }
    }
    
    final class a_2
        extends WebViewClient
    {

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Never reset, so one error affects every later back press.
            H5AuthActivity.this.e = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
        
        public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
            // Records the certificate error; the superclass call keeps WebViewClient's default
            // handling, which cancels the load.
            com.alipay.sdk.app.statistic.a_2.a("net", "SSLAUTHError", "证书错误");
            super.onReceivedSslError(webview, sslerrorhandler, sslerror);
        }
        
        /**
         * Returns true for every URL, so the WebView never navigates by itself; plain links are
         * followed only through the explicit loadUrl below, and an empty URL is dropped.
         */
        public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
            if (!TextUtils.isEmpty(s)) {
                // Both sides are lowercased, so any letter case of either launch prefix matches.
                if (s.toLowerCase().startsWith(
                        "alipays://platformapi/startApp?".toLowerCase()) || s.toLowerCase().startsWith(
                                "intent://platformapi/startapp?".toLowerCase())) {
                    // Any Throwable in this branch, such as from startActivity when nothing
                    // handles the URI, is swallowed and the page stays as it is.
                    try {
                        // A string from i.a that differs from the fixed constant is only logged as
                        // ClientSignError, and nothing is launched.
                        i.a_2 appInfo = i.a(H5AuthActivity.this, "com.eg.android.AlipayGphone");
                        if (appInfo != null) {
                            String sign = i.a(appInfo.a);
                            if (sign != null
                                && !TextUtils.equals(
                                    sign,
                                    "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")) {
                                com.alipay.sdk.app.statistic.a_2.a("biz", "ClientSignError", sign);                                
                            } else {
                                if (s.startsWith("intent://platformapi/startapp")) {
                                    s = s.replaceFirst("intent://platformapi/startapp\\?", "alipays://platformapi/startApp?");
                                }
                                
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                                startActivity(intent);
                            }
                        }
                    }
                    catch (Throwable t) {
                    }
                }
                else if (TextUtils.equals(s, "sdklite://h5quit") || TextUtils.equals(s, "http://m.alipay.com/?action=h5quit")) {
                    p.a = p.a();
                    H5AuthActivity.this.finish();
                } else if (s.startsWith("sdklite://h5quit?result=")) {
                    try {
                        int temp = s.indexOf("sdklite://h5quit?result=");
                        String rc = s.substring(temp + "sdklite://h5quit?result=".length());
                        int index = rc.lastIndexOf("&end_code=");
                        int endCode = Integer.parseInt(rc.substring(index + "&end_code=".length()));
                        // Only on success is R kept. The whole URL is decoded first, and R is the
                        // text between the prefix and the last &end_code=, so result=a%3D1 gives
                        // a=1. Any other code stores the failed status with an empty result.
                        if (endCode == q.SUCCEEDED.a()) {
                            String l = URLDecoder.decode(s);
                            int index2 = l.indexOf("sdklite://h5quit?result=");
                            String str2 = l.substring(index2 + "sdklite://h5quit?result=".length(), l.lastIndexOf("&end_code="));
                            q status = q.a(endCode);
                            p.a = p.a(status.a(), status.b(), str2);
                        } else {
                            q status = q.a(q.FAILED.a());
                            p.a = p.a(status.a(), status.b(), "");
                        }
                    } catch (Exception ex) {
                        p.a = p.b();
                    }
                    // Whatever the outcome, h runs on the UI thread; this path does not call
                    // finish itself.
                    h resultRunnable = new h(this);
                    runOnUiThread(resultRunnable);
                } else {
                    webview.loadUrl(s);
                }
                return true;
            }
            return true;
        }
        
        public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Each start posts another f; removeCallbacks in onPageFinished clears all pending
            // posts of it.
            H5AuthActivity.this.b();
            H5AuthActivity.this.c.postDelayed(H5AuthActivity.this.f, 30000L);
            super.onPageStarted(webView, s, bitmap);
        }
        
        public final void onPageFinished(WebView webview, String s) {
            H5AuthActivity.this.c();
            H5AuthActivity.this.c.removeCallbacks(H5AuthActivity.this.f);
        }
        
        private a_2() {
            
        }
    }

}
