/*
 * Groups helpers used across the app: dialogs and toasts, storage paths, text file access, lenient
 * number parsing, filling user placeholders in links, string splitting, phone number checks and
 * url building. Two static fields carry state between calls. progressDialog holds the dialog that
 * showProgressDialog replaces and dismissProgressDialog closes. toast holds the last toast, which
 * ToastRunnable cancels before showing the next. The dialog methods touch views and so expect the
 * UI thread, while showToastOnUiThread posts its work there itself.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.soldanix.core.AppSession;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统通用工具类
 */
public class ToolUtils {
    /**
     * Holds the dialog currently shown by showProgressDialog, or null once it has been dismissed.
     */
    private static Dialog progressDialog;
    /**
     * It is package-private so ToastRunnable can cancel the previous toast before replacing it.
     */
    static Toast toast;
    /**
     * Computed once, when the class is first loaded, not on each use.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 弹出式对话框
     *
     * @param context
     * @param desc
     * @param title
     */
    public static final void showAlertDialog(Context context, String desc, String title) {
        if (desc != null) {
            // Each comma becomes a line break, so "a,b" shows as two lines; a null desc shows no
            // dialog at all.
            String sDesc = desc.replace(",","\n");
            AppLogger.debug("Util",sDesc);

            new AlertDialog.Builder(context).setTitle(title).setMessage(sDesc).setNegativeButton("知道了", null)
                    .create().show();
        }
    }

    /**
     * 弹出进度条窗口,如果不消失,一直显示
     *
     * @param context
     * @param msgTitle
     * @param msgBody
     */
    public static final void showProgressDialog(Context context, String msgTitle, String msgBody) {
        // Closing any earlier dialog first keeps a single tracked dialog; an empty title or body
        // gets a default text.
        ToolUtils.dismissProgressDialog();
        if (TextUtils.isEmpty(msgTitle)) {
            msgTitle = "请稍候";
        }
        if (TextUtils.isEmpty(msgBody)) {
            msgBody = "正在加载...";
        }
        progressDialog = ProgressDialog.show(context, msgTitle, msgBody);
    }

    public static final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static final void showToastOnUiThread(Activity activity, String message, String tag) {
        // Posting through runOnUiThread lets background threads call this method.
        activity.runOnUiThread(new ToastRunnable(activity,message));
    }

    public static final void showToast(Activity activity, String message) {
        ToolUtils.showToastOnUiThread(activity, message, null);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheDirPath(Context context){
        try {
            // Uses the same fallback as BitmapUtils.getCacheDirPath: an exception on the external
            // branch returns the internal cache path.
            String result = ToolUtils.isExternalStorageMounted()
                    ? context.getExternalCacheDir().getAbsolutePath()
                    : context.getCacheDir().getAbsolutePath();
            return result;
        } catch (Exception e) {
            return context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * This function intends to be used to find the external storage dir
     * related with the application.
     *
     * @return The external storage path (or "" if cannot find external
     * storage) with the app folder
     */
    public static String getAppExternalDir() {
        String sdStatus = Environment.getExternalStorageState();
        String externalPath = "";
        // Returns "" when storage is not mounted; otherwise it returns the app folder path,
        // creating the folder if absent, and the path is returned even if mkdirs fails.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cf8";
            AppLogger.error("外出++" + externalPath);
            File destDir = new File(externalPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }
        return externalPath;
    }

    public static boolean writeTextFile(String dir,String filename,boolean append, String text) {
        File tempDir=new File(dir);
        // Missing directories are created first, and append false truncates the file. FileWriter
        // uses the platform default charset. The method returns true once the writer is closed and
        // false on an IOException.
        if(!tempDir.exists()||!tempDir.isDirectory())
        {
            tempDir.mkdirs();
        }
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(dir+ File.separator+filename, append));
            try {
                bw.write(text);
                bw.flush();
            } finally {
                bw.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static List<String> readLinesFromFile(String filePath)
    {
        BufferedReader reader = null;
        File file = new File(filePath);
        List<String> fileList = null;
        // Returns null for a missing path, a directory or a read error, and an empty list for an
        // empty file; each line read is also logged.
        if (file.exists() && file.isFile()) {
            try {
                fileList = new ArrayList<String>();
                reader = new BufferedReader(new FileReader(file));
                try {
                    String tempString = null;
                    while ((tempString = reader.readLine()) != null) {
                        fileList.add(tempString);
                        AppLogger.error("====*******   " + tempString);
                    }
                } finally {
                    reader.close();
                }
                return fileList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static String readFileToString(File file) {
        String res = "";
        try {
            // Reads one char at a time with the default charset. On any failure the result stays
            // "" even if part of the file was read, because res is set only after the loop ends.
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            StringBuilder sb = new StringBuilder();
            try {
                int ch;
                while ((ch = isr.read()) != -1) {
                    sb.append((char) ch);
                }
            } finally {
                isr.close();
            }
            res = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 安全整型转换
     *
     * @param value
     * @return
     */
    public static int parseInt(String value) {
        // Any parse failure returns 0, the same as parsing "0": null, "", "1.5" and values past
        // Integer.MAX_VALUE all give 0.
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全浮点型转换
     *
     * @param value
     * @return
     */
    public static float parseFloat(String value) {
        // Null or malformed text gives 0, and parseLong and parseDouble below follow the same
        // rule.
        float result = 0;
        try {
            result = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全长整型转换
     *
     * @param value
     * @return
     */
    public static long parseLong(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全双精度浮点型转换
     *
     * @param value
     * @return
     */
    public static double parseDouble(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 替换一些值 之前判断是否有占位符
     * {uid}
     * {mobile}
     * {nickname}
     * {username}
     * {photo}
     *
     * @param value
     * @return span
     */
    public static String replaceUserPlaceholders(String value) {
        // Each placeholder present is replaced in all its occurrences with the session user's
        // field, and "" + turns a null field into the text null. AppSession must hold a user
        // whenever any placeholder appears. For example, "p?id={uid}" with uid 7 becomes "p?id=7".
        boolean opt = false;
        String span = value;
        if (span.contains("{uid}")) {
            span = span.replace("{uid}", "" + AppSession.getInstance().getUser().getUid());
            opt = true;
        }
        if (span.contains("{mobile}")) {
            span = span.replace("{mobile}", "" + AppSession.getInstance().getUser().getMobile());
            opt = true;
        }
        if (span.contains("{nickname}")) {
            span = span.replace("{nickname}", "" + AppSession.getInstance().getUser().getNickname());
            opt = true;
        }
        if (span.contains("{username}")) {
            span = span.replace("{username}", "" + AppSession.getInstance().getUser().getUsername());
            opt = true;
        }
        if (span.contains("{photo}")) {
            span = span.replace("{photo}", "" + AppSession.getInstance().getUser().getPhoto());
            opt = true;
        }

        // 有替换时，把"?"之后的":"换成"&"
        if (opt && span.contains("?")) {
            // Once anything was replaced, every ':' after the first '?' becomes '&', including
            // colons inside the substituted values: "x?a:1" → "x?a&1". A link with no '?' keeps
            // its colons.
            int index = span.indexOf("?");
            String end = span.substring(index + 1);
            end = end.replace(":", "&");
            String mStart = span.substring(0, index + 1);
            return mStart + end;
        }

        return span;
    }

    /**
     * Base64编码
     *
     * @param originData
     * @return
     */
    public static String base64Encode(String originData) {
        String result = null;
        try {
            // Null or empty input returns null. Base64.DEFAULT wraps long output and ends it with
            // a newline, which callers that compare or embed the text must allow for.
            if (originData != null && originData.length() != 0) {
                byte[] dataBytes = originData.getBytes("UTF-8");
                result = new String(Base64.encode(dataBytes, 0, dataBytes.length, Base64.DEFAULT), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * String.split功能变种，可以返回空结果
     *
     * @param s
     * @param p
     * @return
     */
    public static String[] splitString(String s, String p) {
        // p is a regex, and limit -1 keeps trailing empty pieces: "a,,b," split on "," gives [a, ,
        // b, ], and "" gives one empty string.
        return s.split(p, -1);
    }

    /**
     * String.split功能变种, 空字符串排除
     * 当字符串为空时，返回空数组；若字符串除去空白内容，不为空，则返回该分隔数组
     *
     * @param s
     * @param p
     * @return
     */
    public static String[] splitNonEmpty(String s, String p) {
        String ss[] = s.split(p, -1);
        // Only a single blank piece becomes an empty array: "" and "  " give [], while "a," still
        // gives [a, ].
        if (ss.length == 1 && TextUtils.isEmpty(ss[0].trim())) {
            ss = new String[0];
        }
        return ss;
    }

    /**
     * 设置角标数字
     *
     * @param context
     * @param num
     */
    public static void setBadgeNumber(Context context, int num) {
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.soldanix.simulatetrade"); // 包名
            bunlde.putString("class", "com.soldanix.other.SplashActivity"); // 启动页类名
            bunlde.putInt("badgenumber", num);
            // Sends the count to a launcher's badge provider; if that provider is absent, the
            // exception is logged and nothing changes.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            AppLogger.error(e.getMessage() + "huawei");
        }
    }

    public static boolean isPackageInstalled(Context c,String packageName) {
        boolean isInstalled = false;
        // A null or empty name is reported as not installed without a lookup, and an unknown name
        // also gives false through NameNotFoundException.
        if(packageName == null || "".equals(packageName)) {
            return isInstalled;
        }

        try {
            c.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    /**
     * 验证是不是手机号码
     * @param phone
     * @return
     */
    public static boolean isValidPhoneNumber(String phone){
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        // Matches exactly 11 digits with 1 first: "13812345678" passes and "+8613812345678" fails.
        String regex = "^1[0-9]{10}$"; // 书写规则的正则表达式
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 隐藏手机号码中间的四位
     * @param phone
     * @return
     */
    public static String maskPhoneNumber(String phone){
        String mPhone = phone;
        if (TextUtils.isEmpty(phone)){
            mPhone = "";
        }else if (phone.length() == 11){
            // Only an 11-character string that matches the digit pattern is masked, so 13812345678
            // becomes 138****5678. Other lengths and non-digit text come back unchanged, and null
            // becomes "".
            mPhone = mPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        }
        return mPhone;
    }


    /** Same as showToast. */
    public static void showMessage(Activity activity, String message) {
        showToast(activity, message);
    }

    /** Same as splitString (empty pieces kept). */
    public static String[] split(String s, String p) {
        return splitString(s, p);
    }

    /** A host-relative path ("/x" or "x") made absolute on the API host; a full url unchanged. */
    public static String buildUrl(String url) {
        // Null passes through unchanged, and only lowercase scheme prefixes count as full urls.
        // "api/x" and "/api/x" both get the host prefix with a single slash before api/x.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://" + com.soldanix.simulatetrade.application.ApiUrls.host
                + (url.startsWith("/") ? "" : "/") + url;
    }
}
