/*
 * Turns the album picker's result into editor images. For request code 1 it parses the picked
 * paths and builds a 100x100 thumbnail for each one. It appends the thumbnail and path to
 * EditActivity's imageList and imagePaths until three images are held. It then sets activity.saved
 * to false and sends a message to activity.handler.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Message;

import com.soldanix.simulatetrade.utils.BitmapUtils;

import java.util.List;

class AlbumResultRunnable implements Runnable {
    final EditActivity activity;
    final Intent intent;
    final int action;

    AlbumResultRunnable(final EditActivity activity, int requestCode,
                        final Intent intent) {
        this.activity = activity;
        this.action = requestCode;
        this.intent = intent;
    }

    @Override
    public void run() {
        List<String> pathList = null;
        switch (action) {
            // Only request code 1 is handled; for any other code nothing changes and no message is
            // sent.
            case 1:
                Message msg = new Message();
                pathList = com.yanzhenjie.album.Album.parseResult(intent);
                for (int i = 0; i < pathList.size(); i++) {
                    // The size check runs once per picked path. With two images already held and
                    // three picked, only the first picked path is added and the other two are
                    // skipped.
                    if (activity.imageList.size() < 3) {
                        EditActivity.EditImage item = activity.new EditImage();
                        item.bitmap = ThumbnailUtils.extractThumbnail(
                                BitmapUtils.compressFileToBitmap(pathList.get(i)),
                                100, 100);
                        item.path = pathList.get(i);
                        activity.imagePaths.add(pathList.get(i));
                        // The image is wrapped in a one-element array because imageList holds
                        // arrays of EditImage.
                        EditActivity.EditImage[] items = {
                                item
                        };
                        activity.imageList.add(items);
                    }
                }
                activity.saved = false;
                // The message carries no what value and no data; the handler only learns that it
                // was sent.
                activity.handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }
}
