/*
 * Routes URLs opened from a help screen to app actions, and reports through the boolean result
 * whether each link was handled here. http and https links may open the school app or a PDF
 * viewer. cf8 links start an in-app view or an image download. Any other scheme tries the school
 * app, then the PDF viewer, then a generic VIEW intent, in that order.
 */
package com.soldanix.simulatetrade.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.soldanix.action.MarketLauncher;
import com.soldanix.action.SavePicDialog;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.HuaWeiActivity;
import com.soldanix.simulatetrade.VivoActivity;

public class UrlRouter {

    /**
     * This is the host activity used to start intents and show toasts; handleUrl does nothing
     * while it is null.
     */
    HelpActivity activity;

    public UrlRouter(HelpActivity activi) {
        activity = activi;
    }

    /**
     * 打开链接(返回true表示已处理, 返回false表示未处理)
     */
    public boolean handleUrl(String urlString) {

        if (activity == null) {
            return false;
        }

        Uri uri = Uri.parse(urlString);

        String scheme = uri.getScheme();
        // Scheme matching is case-sensitive. A URL without a scheme gives null, which is matched
        // as an empty scheme.
        switch (scheme == null ? "" : scheme) {
            case "http":
            case "https":
                // Returns false for ordinary web pages, which leaves them to the caller.
                return handleExternalLink(urlString);
            case "cf8":
                return handleCustomScheme(urlString);
            default:
                return openInBrowser(urlString);
        }
    }

    private boolean handleCustomScheme(String urlString) {

        if (urlString.startsWith("cf8://cf8.com")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                activity.startActivityForResult(intent, HelpActivity.TO_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Counts as handled even if starting the activity failed.
            return true;
        } else if (urlString.startsWith("cf8://download")) {
            Uri uri = Uri.parse(urlString);

            String path = uri.getPath();
            String param = uri.getQueryParameter("url");
            if (TextUtils.equals(path, "/img")) {
                downloadImage(param);
                return true;
            } else if (TextUtils.equals(path, "/file")) {
                handlePlaceholder(param);
                return true;
            }
        }
        // Other cf8 hosts, other download paths and a missing path all return false.
        return false;
    }

    private void handlePlaceholder(String url) {
    }

    private void downloadImage(String url) {
        // Glide loads the address as a bitmap, encodes it to bytes and hands them to
        // ByteArrayTarget, which saves them.
        com.bumptech.glide.Glide.with(activity).load(url).asBitmap().toBytes().into(new ByteArrayTarget(this, url));
        // The dialog appears at once and closes after 2000 ms, whether or not the download has
        // finished.
        new SavePicDialog(activity).build().showAutoDismiss(2000L);
    }

    /**
     * Because of the short-circuit, the PDF check runs only when the URL is not a school-app link.
     */
    private boolean handleExternalLink(String url) {
        // 1. open in school
        // 2. open in pdf
        return openSchoolApp(url) || openPdf(url);
    }

    private boolean openInBrowser(String url) {

        if (openSchoolApp(url) || openPdf(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when no activity could handle the intent.
        return true;
    }

    private boolean openPdf(String url) {
        // Matches the substring anywhere, so a query such as ?f=a.pdf also counts.
        if (url.contains(".pdf")) {
            Uri path = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                activity.startActivity(intent);
            } catch(ActivityNotFoundException e) {
                ToastUtil.showShortToast(activity, "No PDF application found");
            } catch (Exception e){
                ToastUtil.showShortToast(activity, "Unknown error");
            }
            // Handled whether or not a viewer was found; any failure is shown as a toast.
            return true;
        }
        return false;
    }

    // 打开校园App
    private boolean openSchoolApp(String url) {

        if (!url.contains("/cn.com.cf8.school")) {
            return false;
        }

        // Walle reads the channel written into the APK; "cf8" is the value returned when none is
        // present.
        String flavor = com.meituan.android.walle.WalleChannelReader.getChannel(activity, "cf8");

        if (TextUtils.equals(flavor, "huawei")) {
            Intent intent = new Intent(activity, HuaWeiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (TextUtils.equals(flavor, "vivo")) {
            Intent intent = new Intent(activity, VivoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            try {
                new MarketLauncher(activity, "cn.com.cf8.school");
            } catch (Exception e) {
                try {
                    // 官方市场
                    Uri uri = Uri.parse("market://details?id=" + "cn.com.cf8.school");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
                } catch (Exception e2) {
                    // 安卓市场都挂了, 只能靠一个直接的链接了.
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://download.example/school.apk"));
                    activity.startActivity(i);
                }
            }
        }
        return true;
    }

}
