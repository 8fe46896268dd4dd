/*
 * Copies a named asset file to the root of external storage under the same name.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    // 将资产目录中的文件复制到SD卡
    public static void copyAssetToSdcard(Context context, String fileName) {
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        String path = sdCardPath + "/" + fileName;
        File dir = new File(sdCardPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path);
        // An existing file is kept as it is, so a changed asset never replaces an earlier copy.
        if (!file.exists()) {
            try (InputStream is = context.getAssets().open(fileName);
                 FileOutputStream fos = new FileOutputStream(path)) {
                byte[] buffer = new byte[1024];
                int count;
                // read returns -1 at the end of the stream, which ends the loop. Both streams are
                // closed by try-with-resources, and any error is only printed.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
