/*
 * Confirms the publish-success dialog: it notifies the publisher's listener when one is set, then
 * finishes the activity that started the publish.
 */
package com.soldanix.bbs;

import android.view.View;

class PostDialogClickListener implements android.view.View.OnClickListener {
    final PostResponseHandler handler;

    PostDialogClickListener(PostResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (handler.publisher.callback != null) {
            handler.publisher.callback.onPublishSuccess();
        }
        handler.publisher.activity.finish();
    }
}
