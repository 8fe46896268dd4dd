/*
 * Called when AudioPlayer finishes playback; it returns the adapter's tracked recorder icon to its
 * static drawable.
 */
package com.soldanix.live;

import com.soldanix.action.AudioPlayer;
import com.soldanix.simulatetrade.R;

class PlayStopCallback implements AudioPlayer.PlaybackCompleteListener {
    
    final PlayRecordClickListener parent;
    
    PlayStopCallback(PlayRecordClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onComplete() {
        parent.adapter.rootView.setBackgroundResource(R.drawable.adj);
    }
}
