/*
 * Shows a web page in a WebView, taking its URL from the launching Uri's "url" query parameter or
 * from the "urlid" extra; Intent extras set the header title, the right-hand button and the share
 * text. onCreate works out reurl and stores its host in trustedHost, then runs initView and
 * initWebView before the first load, so the view fields exist before the clients use them.
 * PageClient updates reurl as each page starts and sends link taps through UrlRouter. ChromeClient
 * handles titles, alerts, full-screen video and file-chooser requests. A chooser request stores a
 * pending ValueCallback, which onActivityResult later answers with a compressed image or with
 * null.
 */
package com.soldanix.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soldanix.action.ActionSheet;
import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.UrlRouter;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpActivity extends BaseActivity {
    /**
     * Raw title from the Uri or the extras; it is null when the Uri has no "title" query
     * parameter.
     */
    private String title;
    private WebView webview = null;
    private ImageView ivClose;
    private String reurl = "";
    private LinearLayout main;
    private RelativeLayout head;
    /**
     * When true, leaving the page with no WebView history opens HomeActivity first (see
     * onBackPressed and back).
     */
    boolean notify = false;
    private UrlRouter webViewHelper;
    /**
     * When true, initView sets the custom button's text and attaches
     * HelpOpenBoughtProductClickListener.
     */
    private boolean isCBG = false;
    /**
     * Fallback title used whenever the page's own title is blank or is contained in reurl.
     */
    private String headTitle;
    private LinearLayout mProgressBar;
    private RelativeLayout relWeb;
    /**
     * Either 0 or one of the RIGHT_* constants; it picks the right-hand icon in onCreate and the
     * action taken in customImg.
     */
    private int tag = 0;
    /**
     * One shared map: getHttpHeaders clears and refills it on every call, so each load sees the
     * current values.
     */
    private Map<String, String> mHttpHeaders = new HashMap<>();
    /**
     * Host of the first resolved URL. isTrustedHost compares later URLs against it, and only
     * matching loads carry the extra headers.
     */
    private String trustedHost;

    /**
     * Parts of the share text, filled only for RIGHT_SHARE and RIGHT_SHARE_TEACHER. getStringExtra
     * can return null, which string concatenation prints as "null".
     */
    private String userName = "", productName = "", buyTime = "", present = "", introduce = "";

    /**
     * Starts the page without a tag, so no right-hand icon is set and isCBG stays false.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlid", url);
        context.startActivity(intent);
    }

    /**
     * 代表右上角按钮的类型
     */
    public static final int RIGHT_REFRESH = 1;//刷新
    public static final int RIGHT_SHARE = 2;//股神分享
    public static final int RIGHT_SHARE_TEACHER = 3;//老师分享
    public static final int RIGHT_SHARE_CATTLEMAN = 4;//牛人圈分享


    public static int TO_Refresh = 17;

    /**
     * Same as the two-argument launch, plus a RIGHT_* value that onCreate reads back as tag.
     */
    public static void launch(Context context, String title, String url, int tag) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlid", url);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * 打开页面并显示已购产品按钮
     */
    public static void launch(Context context, String title, String url, boolean isCBG) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlid", url);
        intent.putExtra("isCBG", isCBG);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        notify = intent.getBooleanExtra("notify", false);
        String url = "";
        // A data Uri takes priority over the extras bundle; if the Uri lacks a parameter, url or
        // title becomes null, and the code below handles that.
        Uri uri = getIntent().getData();
        if (uri != null) {
            url = uri.getQueryParameter("url");
            title = uri.getQueryParameter("title");
        } else {
            if (bundle != null) {
                url = bundle.getString("urlid", "");
                title = bundle.getString("title", "");
            }
        }

        // 判断下title是否为空,不为空就设置成头部的title
        if (title != null && !TextUtils.isEmpty(title.trim())) {
            // 对title去空格判断
            headTitle = title;
        } else {
            headTitle = "";
        }

        isCBG = intent.getBooleanExtra("isCBG", false);
        tag = intent.getIntExtra("tag", 0);
        // Only the icon and the share fields are set here; tapping the icon is handled in
        // customImg.
        if (tag == RIGHT_REFRESH) {
            // 刷新按钮
            setCustomImg(R.drawable.ic_refresh);
        } else if (tag == RIGHT_SHARE) {
            // 股神分享(牛人战绩分享)
            setCustomImg(R.drawable.ic_share);
            userName = intent.getStringExtra("user_name");
            present = intent.getStringExtra("present");
            buyTime = intent.getStringExtra("time");
            productName = intent.getStringExtra("prodect_name");
        } else if (tag == RIGHT_SHARE_TEACHER) {
            // 牛人简介分享
            setCustomImg(R.drawable.ic_share);
            userName = intent.getStringExtra("user_name");
            introduce = intent.getStringExtra("user_introduce");
        } else if (tag == RIGHT_SHARE_CATTLEMAN) {
            // No extras are read for this tag, because its share title and text are fixed in
            // customImg.
            setCustomImg(R.drawable.ic_share);
            // 牛人圈分享
        }
        // The keywords "rate" and "all" map to fixed help pages. Any other non-null value goes
        // through ToolUtils.replaceUserPlaceholders, and null becomes an empty string.
        if (TextUtils.equals(url, "rate")) {
            reurl = "http://s.helpsite.example/android/lx_rate.html";
        } else if (TextUtils.equals(url, "all")) {
            reurl = "http://s.helpsite.example/android/bz/";
        } else if (url != null) {
            reurl = ToolUtils.replaceUserPlaceholders(url);
        } else {
            reurl = "";
        }
        // Set once here. Later pages update reurl but not trustedHost, so navigation to another
        // host loads without the headers.
        trustedHost = Uri.parse(reurl).getHost();
        // Order matters: initView assigns webview and mProgressBar, initWebView configures
        // webview, and only then can loadUrl run.
        initView();
        initWebView();
        webview.loadUrl(reurl, getHttpHeaders());
    }

    @Override
    public void customImg(View v) {
        switch (tag) {
            case RIGHT_REFRESH:
                //首页需要刷新的状态
                if (webview != null && mProgressBar.getVisibility() != View.VISIBLE) {
                    AppLogger.debug("if(webview!=null){");
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    refreshData();
                }
                break;

            case RIGHT_SHARE:
            case RIGHT_SHARE_TEACHER:
            case RIGHT_SHARE_CATTLEMAN:
                // 需要登录
                if (!DialogUtils.showLoginPrompt(mContext)) {
                    String shareTitle = "", shareContent = "";
                    if (tag == RIGHT_SHARE) {
                        shareTitle = "牛人战绩";
                        // Example: userName "A", productName "B", present "12" gives
                        // "A老师买入的B股票获利12%，快来围观吧！".
                        shareContent = userName + "老师买入的" + productName + "股票获利"
                                + present + "%，快来围观吧！";
                    } else if (tag == RIGHT_SHARE_TEACHER) {
                        shareTitle = userName + "老师简介";
                        shareContent = introduce;
                    } else if (tag == RIGHT_SHARE_CATTLEMAN) {
                        shareTitle = "牛人圈介绍";
                        shareContent = "它是一个汇集各路高手的社区服务平台，为您提供最全面的财富盛宴！";

                    }
                    // The link shared is reurl, which is the page now showing, not necessarily the
                    // URL the activity was launched with.
                    getUmengShare()
                            .newShare()
                            .setTitle(shareTitle)
                            .setTargetUrl(reurl)
                            .setShareText("我分享了《" + shareTitle + "》详细请点击" + reurl)
                            .openShare(shareContent);
                }
                break;

        }
    }

    private void initView() {
        // The title stays empty until the page reports one, and it is limited to a single line of
        // 9 ems with an ellipsis at the end.
        setTitleText("");
        getTvTitle().setMaxEms(9);
        getTvTitle().setEllipsize(TextUtils.TruncateAt.END);
        getTvTitle().setSingleLine(true);

        main = (LinearLayout) findViewById(R.id.main);
        relWeb = (RelativeLayout) findViewById(R.id.rel_web);
        head = (RelativeLayout) findViewById(R.id.head);
        // The close icon is built in code, placed 36dp wide to the right of head_back, and stays
        // hidden until the user goes back through WebView history.
        ivClose = new ImageView(this);
        mProgressBar = (LinearLayout) findViewById(R.id.loading);
        mProgressBar.setVisibility(View.VISIBLE);

        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(mContext, 36.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.head_back);
        ivClose.setLayoutParams(params);
        ivClose.setPadding(DensityUtils.dpToPx(mContext, 3.0F), DensityUtils.dpToPx(mContext, 14.0F), DensityUtils.dpToPx(mContext, 3.0F), DensityUtils.dpToPx(mContext, 14.0F));
        ivClose.setImageResource(R.drawable.ic_close_h5);
        headLayout.addView(ivClose);
        ivClose.setVisibility(View.GONE);
        ivClose.setOnClickListener(new HelpActivityFinishClickListener(this));

        // 对进入已购产品进行处理
        if (isCBG) {
            setCustomBtnText(getString(R.string.already_buy_products));
            getCustomBtn().setOnClickListener(new HelpOpenBoughtProductClickListener(this));
        }
        // Assigned last; initWebView and the first loadUrl in onCreate depend on it being
        // non-null.
        webview = (WebView) findViewById(R.id.webview);
    }

    class ChromeClient extends WebChromeClient {
        /**
         * Non-null while a full-screen view is showing; it blocks a second show request until
         * onHideCustomView clears it.
         */
        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;

        private ChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Shows a native dialog and confirms the JsResult at once, so the page's script
            // continues without waiting for the dialog to close.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("")
                    .setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setOnKeyListener(new HelpDialogKeyListener(this));
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title that is blank, or a substring of reurl such as the URL itself, falls back to
            // headTitle.
            if (TextUtils.isEmpty(title.trim())) {
                setTitleText(headTitle);
            } else if (reurl.contains(title)) {
                setTitleText(headTitle);
            } else {
                setTitleText(title);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (customView != null) {
                // A second full-screen request is refused at once by telling the new callback that
                // its view is hidden.
                callback.onCustomViewHidden();
            } else {
                // The full-screen view is added to main while the web area and header are hidden;
                // forcing landscape then triggers onConfigurationChanged, which sets
                // FLAG_FULLSCREEN.
                customView = view;
                main.addView(customView);
                customViewCallback = callback;
                relWeb.setVisibility(View.GONE);
                head.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            // The web area and header are restored even when no custom view is showing; teardown
            // and the return to portrait happen only if one is.
            relWeb.setVisibility(View.VISIBLE);
            head.setVisibility(View.VISIBLE);
            if (customView != null) {
                customView.setVisibility(View.GONE);
                main.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }

        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means the app will answer filePathCallback itself, either in
            // onActivityResult or in cancelUploadCallbacks.
            mUploadCallbackAboveL = filePathCallback;
            addPicture();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadFile = valueCallback;
            addPicture();

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webViewHelper = new UrlRouter(this);
        // JavaScript is on, and LOAD_NO_CACHE makes each load fetch from the network.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // 添加 js 侦听器, js代码可调用此接口
        webview.addJavascriptInterface(this, "cf8");
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Focus stays off until onPageFinished turns it back on.
        webview.setFocusable(false);
        // GBK is the default used for pages that declare no charset.
        webview.getSettings().setDefaultTextEncodingName("GBK");
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setAllowFileAccess(true);
        webview.setWebViewClient(new PageClient());
        webview.setWebChromeClient(new ChromeClient());
        webview.setDownloadListener(new HelpDownloadListener(this));
    }


    /**
     * js接口关闭当前页面
     */
    @JavascriptInterface
    public void close() {
        // Returns result code 274 to a caller that started this activity for a result, then
        // closes; page script calls it through the "cf8" interface.
        setResult(274);
        finish();
    }


    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeping reurl current makes refresh, share and the title fallback use the latest
            // page.
            reurl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webViewHelper == null) {
                webViewHelper = new UrlRouter(HelpActivity.this);
            }
            // If UrlRouter does not take the URL, placeholders are filled in and the result loads
            // in this WebView, with headers only for trustedHost. Returning true always stops the
            // WebView from loading the original url itself.
            if (!webViewHelper.handleUrl(url)) {
                String target = ToolUtils.replaceUserPlaceholders(url);
                if (isTrustedHost(target)) {
                    view.loadUrl(target, getHttpHeaders());
                } else {
                    view.loadUrl(target);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view R.id.kc replaces the WebView until showWebView reverses this on
            // refresh.
            webview.setVisibility(View.GONE);
            findViewById(R.id.kc).setVisibility(View.VISIBLE);
            setTitleText("");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loader and enables focus, then applies the same title fallback rule as
            // onReceivedTitle.
            mProgressBar.setVisibility(View.GONE);
            webview.requestFocus();
            webview.setFocusable(true);
            webview.setFocusableInTouchMode(true);
            // 空处理
            if (TextUtils.isEmpty(webview.getTitle())) {
                setTitleText(headTitle);
            } else if (reurl.contains(webview.getTitle())) {
                setTitleText(headTitle);
            } else {
                setTitleText(webview.getTitle());
            }
            super.onPageFinished(view, url);
        }
    }


    /**
     * 添加图片
     */
    private void addPicture() {
        // A pending chooser callback must be answered on every path; the cancel listener and
        // onActivityResult cover the two exits from this sheet.
        new ActionSheet(HelpActivity.this)
                .build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setActionListener(new HelpPictureChooserCallback(HelpActivity.this))
                .setOnCancelListener(new HelpUploadCancelListener(HelpActivity.this))
                .show();
    }

    /**
     * 刷新回调
     */
    private void refreshData() {
        // Reloads reurl (the latest page), adding headers only on trustedHost; it also runs when
        // onActivityResult sees code 273.
        if (webview != null) {
            showWebView();
            if (isTrustedHost(reurl)) {
                webview.loadUrl(reurl, getHttpHeaders());
            } else {
                webview.loadUrl(reurl);
            }
        }
    }

    private void showWebView() {
        webview.setVisibility(View.VISIBLE);
        findViewById(R.id.kc).setVisibility(View.GONE);
    }

    /**
     * Hosts are compared ignoring case, and a URL without a host always gives false.
     */
    private boolean isTrustedHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(trustedHost);
    }

    /**
     * Answers each pending callback with null and clears it, so the page's chooser is released.
     */
    private void cancelUploadCallbacks() {
        if (mUploadFile != null) {
            mUploadFile.onReceiveValue(null);
            mUploadFile = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }


    /**
     * Rebuilt on each call from LoginManager.notice, the session user id, a fixed "android", and
     * ApkFileName's version and imei values.
     */
    private Map<String, String> getHttpHeaders() {
        mHttpHeaders.clear();
        mHttpHeaders.put("token", LoginManager.notice);
        mHttpHeaders.put("uid", AppSession.getInstance().getUser().getUserId() + "");
        mHttpHeaders.put("app", "android");
        mHttpHeaders.put("ver", ApkFileName.getVersionName(this));
        mHttpHeaders.put("imei", ApkFileName.getImei(this));
        return mHttpHeaders;
    }

    // 文件选择回调
    ValueCallback<Uri> mUploadFile;
    /**
     * The array form is set by onShowFileChooser and the single-Uri form by openFileChooser.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    int SELECT_PICTURE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is checked without regard to requestCode, so any child returning these codes
        // reaches these branches.
        if (resultCode == 273) {
            // 收到刷新结果码时重新加载
            refreshData();
        }

        if (resultCode == RESULT_OK) {
            try {
                // Only the first picked path is used, and an empty list ends handling without
                // answering the callbacks.
                List<String> pathList = Album.parseResult(data);
                if (pathList.size() < 1) {
                    return;
                }

                String path = pathList.get(0);
                // Example: "/d/photo.jpg" splits to suffix "jpg", giving "<image
                // dir>/h5_img_compress.jpg". A path with no dot uses the whole path as the suffix,
                // and each pick reuses the same file name.
                String[] pathArray = path.split("\\.");
                String suffix = null;
                if (pathArray != null) {
                    suffix = pathArray[pathArray.length - 1];
                }
                String newPath = null;
                if (suffix != null) {
                    newPath = ImageUtils.getImageDir(this).getCanonicalPath() + File.separator + "h5_img_compress." + suffix;
                }

                File file = null;
                try {
                    // If compression throws, file stays null and the callbacks are answered with
                    // null below.
                    file = ImageUtils.compressImage(pathList.get(0), newPath);
                } catch (Exception e) {
                    //ignore
                }

                if (file != null) {
                    Uri result = Uri.fromFile(file);

                    // Each non-null callback is answered once and then cleared, so a later result
                    // cannot reach it again.
                    if (mUploadFile != null) {
                        mUploadFile.onReceiveValue(result);
                        mUploadFile = null;
                    }

                    if (result == null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[0]);
                        mUploadCallbackAboveL = null;
                        return;
                    }
                    if (mUploadCallbackAboveL != null && result != null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                        mUploadCallbackAboveL = null;
                    }
                } else {
                    cancelUploadCallbacks();
                }
            } catch (Exception e) {
                e.printStackTrace();
                cancelUploadCallbacks();
            }
        }

        if (resultCode == RESULT_CANCELED) {
            // 取消图片选择
            try {
                // On cancel both callbacks receive null, but the fields are not reset here.
                if (mUploadFile != null) {
                    mUploadFile.onReceiveValue(null);
                }

                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, which onShowCustomView forces, turns on full-screen mode; portrait turns it
        // off.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike back, this opens HomeActivity whenever notify is set, regardless of WebView
        // history.
        if (notify) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void back(View v) {
        if (notify && webview != null && !webview.canGoBack()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        backAction();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first and shows ivClose so the user can leave in one
        // tap; with no history it falls through to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            if (ivClose != null) {
                ivClose.setVisibility(View.VISIBLE);
            }
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webview.canGoBack()) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Header back-button path: history first, then finish; when webview is null it does nothing.
     */
    private void backAction() {
        if (webview != null) {
            if (webview.canGoBack()) {
                if (ivClose != null) {
                    ivClose.setVisibility(View.VISIBLE);
                }
                webview.goBack();
            } else if (!webview.canGoBack()) {
                finish();
            }
        }

    }
}
