/*
 * Saves the image viewer's bitmap as a JPEG in an "image" folder under the app's external
 * directory, then asks the media scanner to index the file. The file name comes from the image
 * URL, so saving the same URL a second time reports it as already saved.
 */
package com.soldanix.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.FileNameEncoder;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.File;
import java.io.FileOutputStream;

class SaveImageClickListener implements View.OnClickListener {
    
    final ImageLoadCallback host;
    final String imageUrl;
    final Bitmap bitmap;
    
    SaveImageClickListener(ImageLoadCallback host, String imageUrl, Bitmap bitmap) {
        this.host = host;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }
    
    @Override
    public void onClick(View v) {
        try {
            String extCacheDir = ToolUtils.getAppExternalDir();
            // Without an external directory nothing can be written, so the save fails at once.
            if (TextUtils.isEmpty(extCacheDir)) {
                ToastUtil.showShortToast(host.activity, "保存失败");
                return;
            }
            File dir = new File(extCacheDir + "/image");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileNameEncoder turns the URL into a file-name string, which then gets a ".jpeg"
            // suffix.
            String imgName = FileNameEncoder.encode(imageUrl).asString();
            File file = new File(extCacheDir + "/image", imgName + ".jpeg");
            if (file.exists()) {
                ToastUtil.showShortToast(host.activity, "已保存");
            } else {
                if (bitmap == null) {
                    ToastUtil.showShortToast(host.activity, "保存失败");
                    return;
                }
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    file.delete();
                    throw e;
                } finally {
                    fos.close();
                }
                ToastUtil.showShortToast(host.activity, "保存成功");
                //通知相册更新
                host.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            
        } catch (Exception e) {
            // Any failure is logged and reported to the user.
            ToastUtil.showShortToast(host.activity, "保存失败");
            e.printStackTrace();
            AppLogger.error("外出++" + e.getMessage());
        }
    }
}
