/*
 * Stores the seek bar position under the "CBGIndex" preference on every change. It maps positions
 * 0 to 3 onto activity text sizes 14, 16, 18 and 20, then refreshes the activity's adapter so the
 * list redraws at the new size.
 */
package com.soldanix.live;

import android.widget.SeekBar;

import com.soldanix.simulatetrade.utils.PrefUtils;

class CbgIndexSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CBGActivity activity;

    CbgIndexSeekListener(CBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefUtils.putSetData("CBGIndex", (Object) progress);
        // Any position outside 0 to 3 keeps the previous textSize, but it is still saved and the
        // adapter still refreshes.
        switch (progress) {
            case 0:
                activity.textSize = 14;
                break;
            case 1:
                activity.textSize = 16;
                break;
            case 2:
                activity.textSize = 18;
                break;
            case 3:
                activity.textSize = 20;
                break;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // nothing
    }
}
