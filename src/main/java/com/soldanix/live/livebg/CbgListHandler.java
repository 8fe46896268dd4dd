package com.soldanix.live.livebg;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that owns this handler and reacts only to codes 272 and 273; any other code
 * is ignored.
 */
class CbgListHandler extends Handler {
    final LoadingPage owner;

    CbgListHandler(LoadingPage view) {
        owner = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 272: show the loading view and run the load task on a worker thread
            case 272:
                owner.loadingView.show();
                // The flag is set on the handler's thread before the worker thread starts.
                owner.loaded = true;
                new Thread(owner.loadTask).start();
                break;

            // 273: show the page's text for code 7 in the loading view
            case 273:
                owner.loadingView
                        .showMessage(owner.dataSource.get(7));
                break;
            default:
                break;
        }
    }
}
