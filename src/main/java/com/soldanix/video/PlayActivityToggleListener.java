/*
 * Play/pause button handler. A playState of 0, which PlayActivityHandler sets on code 10, pauses;
 * 1, set on code 9, resumes; -1 and any other value do nothing.
 */
package com.soldanix.video;

import android.view.View;

class PlayActivityToggleListener implements View.OnClickListener {
    final PlayActivity activity;

    PlayActivityToggleListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.playState == 0) {
            activity.player.pause();
        }
        else if(activity.playState == 1) {
            activity.player.resume();
        }
        else if(activity.playState == -1) {
        }
    }
}
