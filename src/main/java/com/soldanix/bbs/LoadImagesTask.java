/*
 * Background job that rebuilds the edit activity's image list from a list of files. Each file is
 * decoded, reduced to a 100x100 thumbnail and wrapped with its path in a one-element EditImage
 * array. When every file is done, an empty message goes to the activity's handler so the UI can
 * refresh.
 */
package com.soldanix.bbs;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Message;

import com.soldanix.simulatetrade.utils.BitmapUtils;

import java.io.File;
import java.util.List;

class LoadImagesTask implements Runnable {
    final EditActivity activity;
    final List imageFiles;

    LoadImagesTask(EditActivity activity, List list) {
        this.activity = activity;
        this.imageFiles = list;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // Clearing first means the list ends up holding only the given files, in their order.
        activity.imageList.clear();
        for (File file : (List<File>) imageFiles) {
            String filePath = file.getAbsolutePath();
            EditActivity.EditImage holder = activity.new EditImage();
            Bitmap bitmap = BitmapUtils.compressFileToBitmap(filePath);
            holder.bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100,
                    100);
            holder.path = filePath;
            EditActivity.EditImage[] hs = {holder};
            activity.imageList.add(hs);
            // Only the thumbnail is kept
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        activity.handler.sendMessage(msg);
    }
}
