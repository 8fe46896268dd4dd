/*
 * Applies player events, posted by CourseLiveView as what codes, to the live view on this
 * handler's looper. Caching and reconnecting show the overlay with a message, and cachingDone
 * hides it. Kicked shows the kicked dialog, and resumeLive retries the join. Other codes,
 * including the user roster ones, change nothing.
 */
package com.soldanix.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LiveMessageHandler extends Handler {
    final CourseLiveView owner;

    LiveMessageHandler(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CourseLiveView.MessageWhat.joinSuccess:
                owner.dialogView.setVisibility(View.GONE);
                CourseLiveView.autoPlay = true;
                // Joined becomes true only here, so leaveLive, rejoinLive and stopLive do nothing
                // until a join success has been handled.
                owner.joined = true;
                break;
            case CourseLiveView.MessageWhat.kicked:
                owner.showKickedDialog();
                break;
            case CourseLiveView.MessageWhat.caching:
                owner.dialogView.setVisibility(View.VISIBLE);
                owner.showStatus("正在缓冲...");
                break;
            case CourseLiveView.MessageWhat.cachingDone:
                owner.dialogView.setVisibility(View.GONE);
                break;
            case CourseLiveView.MessageWhat.reconnecting:
                owner.dialogView.setVisibility(View.VISIBLE);
                owner.showStatus("正在重连...");
                break;
            case CourseLiveView.MessageWhat.resumeLive:
                owner.resumeLive();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
