/*
 * Uploads several images one after another in an AsyncTask and hands the server's combined reply
 * to a listener. doInBackground sends each file as a multipart POST with session headers and joins
 * the replies with "<~>". onPostExecute runs on the UI thread, reshapes that text into a status, a
 * message and a "<*>"-separated URL list, and calls the listener. The listener must be set before
 * execute(), because a null listener makes the result be dropped. The first execute argument is
 * the upload type written into the URL.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.os.AsyncTask;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MultiPicUploadTask extends AsyncTask {

    /**
     * Null until setListener is called; handleUploadResult skips everything while it is null.
     */
    private MultiPicUploadListener listener = null;
    private Context context;
    private ArrayList<String> filePaths;
    /**
     * Only written to the log line. The form part is named after the file actually sent, not after
     * this value.
     */
    private String fileName = "";

    public MultiPicUploadTask(Context context, ArrayList<String> filePaths, String fileName) {
        this.context = context;
        this.filePaths = filePaths;
        this.fileName = fileName;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return uploadPics((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleUploadResult((String) o);
    }

    /**
     * params[0] is the upload type. A file that throws ends the batch with "". Each 200 reply is appended
     * followed by "<~>", so two files give "reply1<~>reply2<~>".
     */
    protected String uploadPics(Integer... params) {
        long totalRead = 0;
        // Stays "" if no file gets a 200 reply, and the listener treats "" as a failed upload.
        String result = "";
        int type = params[0];

        for (String filePath : filePaths) {
            HttpURLConnection conn = null;
            FileInputStream fis = null;
            try {
                File thumbFile;
                // small GIFs are sent as they are, everything else is compressed first
                if (new File(filePath).length() < 2000000 && filePath.endsWith(".gif")) {
                    thumbFile = new File(filePath);
                } else {
                    // Luban's get() compresses synchronously, which runs here off the UI thread.
                    // The first file of the returned list is the one uploaded.
                    thumbFile = (File) top.zibin.luban.Luban.with(context).load(filePath).get().get(0);
                }

                // uploadPicUrl is a format string filled with the user id and the type, so it
                // gives the same URL for every file in the batch.
                URL url = new URL(String.format(ApiUrls.uploadPicUrl, AppSession.getInstance().getUser().getUserId(), type));
                AppLogger.error("filePath--" + filePaths + "fileName--" + fileName + ("----" + ToolUtils.getCacheDirPath(context)));
                AppLogger.error(url.toString());
                AppLogger.error(("type" + type));
                conn = (HttpURLConnection) url.openConnection();

                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setConnectTimeout(30 * 1000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "utf-8");
                // "*****" is the multipart boundary. The same literal opens the part and closes
                // the body below, so all three uses must change together.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
                // Every request carries the LoginManager.notice token, the user id, the platform,
                // the app version and the IMEI as headers.
                conn.setRequestProperty("token", LoginManager.notice);
                conn.setRequestProperty("uid", AppSession.getInstance().getUser().getUserId() + "");
                conn.setRequestProperty("app", "android");
                conn.setRequestProperty("ver", ApkFileName.getVersionName(context));
                conn.setRequestProperty("imei", ApkFileName.getImei(context));

                DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
                ds.writeBytes("--" + "*****" + "\r\n");
                ds.writeBytes("Content-Disposition: form-data; " + "name=\"pic\";"
                        + "filename=\"" + thumbFile.getName() + "\"" + "\r\n");
                ds.writeBytes("\r\n");

                long data_length = thumbFile.length();
                fis = new FileInputStream(thumbFile);

                // Reads in chunks of at most 256 KB (1 << 18), sized from available(). For
                // example, a 600 KB file is sent as 256 KB, 256 KB, then 88 KB.
                int bufferSize = Math.min(fis.available(), 1 << 18);

                byte[] buffer = new byte[bufferSize];
                while (fis.read(buffer, 0, bufferSize) > 0) {
                    ds.write(buffer, 0, bufferSize);
                    totalRead += bufferSize;
                    publishProgress((int) (totalRead * 100 / data_length));
                    bufferSize = Math.min(fis.available(), 1 << 18);
                }
                fis.close();
                // The CRLF ends the file data and "--*****--" closes the multipart body; both must
                // be written before flush and close.
                ds.writeBytes("\r\n");
                ds.writeBytes("--" + "*****" + "--" + "\r\n");
                ds.flush();
                ds.close();

                // Only a 200 reply adds to the result. For any other code this file contributes
                // nothing and the loop moves on to the next file.
                if (conn.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()), 8192);

                    StringBuilder stringBuilder = new StringBuilder();

                    String line = null;
                    try {
                        while ((line = reader.readLine()) != null) {
                            // Lines are joined without newlines, so a multi-line reply is
                            // flattened before the "<~>" separator is added.
                            stringBuilder.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    publishProgress(100);
                    result += (stringBuilder.toString() + "<~>");
                }
                conn.disconnect();
            } catch (Exception e) {
                // Any exception abandons the remaining files and returns "", dropping replies
                // already collected. The finally block still closes this file's stream and
                // connection.
                e.printStackTrace();
                return "";
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        return result;

    }

    /**
     * Keeps the first reply's status and message, then every second "<|>" field from index 2 on,
     * each cut at its first "<~>". For example, "1<|>ok<|>a.jpg<~>1<|>ok<|>b.jpg<~>" splits into
     * 1, ok, a.jpg<~>1, ok and b.jpg<~>, which gives "1<|>ok<|>a.jpg<*>b.jpg<*>".
     */
    protected void handleUploadResult(String result) {
        try {
            if (listener != null && result != null) {
                AppLogger.error("上传图片=======" + result);
                // "" (an upload failed) goes to the listener, which reports the failure.
                if (result.isEmpty()) {
                    listener.onResult(result);
                    return;
                }
                String content = result.split("<\\|>")[0] + "<|>"
                        + result.split("<\\|>")[1] + "<|>";
                for (int i = 2; i < result.split("<\\|>").length; i = i + 2) {
                    String imgurl = result.split("<\\|>")[i].split("<~>")[0]
                            + "<*>";
                    content += imgurl;
                }
                listener.onResult(content);
            }
        } catch (Exception e) {
            // Reached when a reply lacks its message field. The listener is then not called.
            ToolUtils.dismissProgressDialog();
            ToastUtil.showShortToast(context, "发送失败，请重新发送");
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the call can be chained before execute().
     */
    public MultiPicUploadTask setListener(MultiPicUploadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onResult receives either "" or "status<|>message<|>url1<*>url2<*>...".
     */
    public interface MultiPicUploadListener {
        public void onResult(String message);
    }
}
