/*
 * Applies player events to PlayerActivity on the main thread, switching on the message numbers the
 * activity sends. Each case changes the loading view, the join flags, a toast or the
 * closed-session dialog.
 */
package com.soldanix.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerActivityHandler extends Handler {
    final PlayerActivity activity;

    PlayerActivityHandler(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 4: {
                activity.loadingView.setVisibility(View.GONE);
                // Set only when message 4 arrives, which is also the only place that hides the
                // loading view.
                PlayerActivity.joined = true;
                activity.ready = true;
                break;
            }
            case 5: {
                activity.refreshVideo();
                break;
            }
            // 6 and 7 come from onCaching: buffering start shows the spinner and a toast,
            // buffering end hides the spinner.
            case 6: {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.showMessage("正在缓冲...");
                break;
            }
            case 7: {
                activity.loadingView.setVisibility(View.GONE);
                break;
            }
            // The spinner shown here stays until a later 4 or 7 hides it.
            case 8: {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.showMessage("正在重连...");
                break;
            }
            case 9: {
                activity.onSessionClosed();
                break;
            }
            // Any other number changes nothing.
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
