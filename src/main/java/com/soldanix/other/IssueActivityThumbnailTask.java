/*
 * Builds a 100×100 thumbnail of the first picked image, records that image's path on the activity,
 * and posts the thumbnail to the activity's handler.
 */
package com.soldanix.other;

import android.content.Intent;
import android.media.ThumbnailUtils;

import com.soldanix.simulatetrade.utils.BitmapUtils;

import java.util.List;

class IssueActivityThumbnailTask implements Runnable {
    final IssueActivity activity;
    final Intent intent;
    IssueActivityThumbnailTask(IssueActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        android.os.Message m = new android.os.Message();
        // The picker result must hold at least one path; get(0) throws on an empty list.
        List<String> pathList = com.yanzhenjie.album.Album.parseResult(intent);
        m.obj = ThumbnailUtils.extractThumbnail(
                BitmapUtils.compressFileToBitmap(pathList.get(0)), 100, 100);
        // picPath is set before the message is sent, so the path is already stored when the
        // handler shows the thumbnail.
        activity.picPath = pathList.get(0);
        // 将子线程的消息加入到主线程的队列中
        activity.handler.sendMessage(m);
    }
}
