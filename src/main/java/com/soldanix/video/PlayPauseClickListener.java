/*
 * Toggles VOD playback from the play button: playState 0 pauses the player, 1 resumes it, and -1
 * does nothing. playState itself changes only when the handler receives the player's pause or
 * resume message.
 */
package com.soldanix.video;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VodPlayerController controller;

    PlayPauseClickListener(VodPlayerController controller) {
        this.controller = controller;
    }

    public void onClick(View view) {
        if (this.controller.playState == 0) {
            this.controller.player.pause();
        } else if (this.controller.playState == 1) {
            this.controller.player.resume();
        } else if (this.controller.playState == -1) {
            // playback has not started yet
        }
    }
}
