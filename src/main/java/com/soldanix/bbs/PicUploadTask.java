/*
 * Uploads one image file as a multipart POST in an AsyncTask and passes the raw server reply, or
 * "" on failure, to a listener on the UI thread. The file is fileName inside filePath and is sent
 * uncompressed, using the same boundary and session headers as the multi-image task. The first
 * execute argument is the upload type placed in the URL. The listener must be set before the task
 * finishes.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.os.AsyncTask;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PicUploadTask extends AsyncTask {

    /**
     * Stays null unless setListener is called. With null, the reply is discarded without being
     * logged.
     */
    private PicUploadListener listener = null;
    private Context context;
    /**
     * Parent directory of the upload; it is joined with fileName through new File(parent, child).
     */
    private String filePath = "";
    /**
     * Names the file inside filePath and is also sent as the filename in the form part.
     */
    private String fileName = "";

    public PicUploadTask(Context context, String filePath, String fileName) {
        this.context = context;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return uploadPic((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleUploadResult((String) o);
    }

    protected String uploadPic(Integer... params) {
        long totalRead = 0;
        // Stays "" for a non-200 reply or any exception before the reply is read, so the listener
        // cannot tell those cases apart.
        String result = "";
        int type = params[0];
        HttpURLConnection conn = null;
        FileInputStream fis = null;

        try {
            URL url = new URL(String.format(ApiUrls.uploadPicUrl, AppSession.getInstance().getUser().getUserId(), type));
            AppLogger.error("filePath--" + filePath + "fileName--" + fileName + ("----" + ToolUtils.getCacheDirPath(context)));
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
            // "*****" is the boundary. It is repeated literally in the part opener and in the
            // closing line, so all three must match.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            conn.setRequestProperty("token", LoginManager.notice);
            conn.setRequestProperty("uid", AppSession.getInstance().getUser().getUserId() + "");
            conn.setRequestProperty("app", "android");
            conn.setRequestProperty("ver", ApkFileName.getVersionName(context));
            conn.setRequestProperty("imei", ApkFileName.getImei(context));

            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            ds.writeBytes("--" + "*****" + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; " + "name=\"pic\";" + "filename=\""
                    + fileName + "\"\r\n");
            ds.writeBytes("\r\n");

            // If the file is missing, FileInputStream throws and the result stays "". By then the
            // part header has already been written to the stream.
            File f = new File(filePath, fileName);
            long data_length = f.length();
            fis = new FileInputStream(f);

            // The chunk is capped at 256 KB and recomputed from available() after each write. When
            // nothing is left, the size becomes 0, read returns 0, and the loop ends. A 300 KB
            // file is sent as 256 KB, then 44 KB.
            int bufferSize = Math.min(fis.available(), 1 << 18);
            byte[] buffer = new byte[bufferSize];
            while (fis.read(buffer, 0, bufferSize) > 0) {
                ds.write(buffer, 0, bufferSize);
                totalRead += bufferSize;
                // Progress is totalRead as a percentage of the file length; 262144 of 307200 bytes
                // gives 85. An empty file never enters the loop, so data_length 0 is never used as
                // a divisor.
                publishProgress((int) (totalRead * 100 / data_length));
                bufferSize = Math.min(fis.available(), 1 << 18);
            }

            fis.close();
            ds.writeBytes("\r\n");
            ds.writeBytes("--" + "*****" + "--" + "\r\n");
            ds.flush();
            ds.close();

            if (conn.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()), 8192);

                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                try {
                    while ((line = reader.readLine()) != null) {
                        // Each line keeps a trailing newline, so even a one-line reply ends with
                        // "\n". The multi-image task does not add these.
                        stringBuilder.append(line).append("\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                publishProgress(100);
                result = stringBuilder.toString();
            }
            conn.disconnect();
        } catch (Exception e) {
            // The exception is only printed; the method still returns result.
            e.printStackTrace();
        } finally {
            // On the success path the stream and connection are already closed. Calling close and
            // disconnect again has no further effect.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    /**
     * Runs on the UI thread. The reply is passed through unparsed, including "".
     */
    protected void handleUploadResult(String result) {
        if (listener != null) {
            AppLogger.error("上传图片=======" + result);
            listener.onResult(result);
        }
    }

    /**
     * Returns this so it can be chained before execute().
     */
    public PicUploadTask setListener(PicUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PicUploadListener {
        public void onResult(String message);
    }
}
